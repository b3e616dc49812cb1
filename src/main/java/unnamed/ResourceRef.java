package unnamed;

public final class ResourceRef extends GeneratedMessageBase implements DynamicMessageLite {
    public static final ResourceRef e;
    private static volatile Parser PARSER;
    public int a;
    public int b;
    public String c = "";

    static {
        ResourceRef defaultInstance = new ResourceRef();
        e = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ResourceRef.class, defaultInstance);
    }

    private ResourceRef() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(e, "", new Object[] { "", "", "" });
            case 3:
                return new ResourceRef();
            case 4:
                return new MessageBuilder(e);
            case 5:
                return e;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceRef.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(e);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }
}
