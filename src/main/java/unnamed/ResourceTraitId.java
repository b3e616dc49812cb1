package unnamed;

public final class ResourceTraitId extends GeneratedMessageBase implements DynamicMessageLite {
    public static final ResourceTraitId b;
    private static volatile Parser PARSER;
    public String a = "";

    static {
        ResourceTraitId defaultInstance = new ResourceTraitId();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ResourceTraitId.class, defaultInstance);
    }

    private ResourceTraitId() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new ResourceTraitId();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceTraitId.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(b);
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
