package unnamed;

public final class ResourceTraits extends GeneratedMessageBase implements DynamicMessageLite {
    public static final ResourceTraits c;
    private static volatile Parser PARSER;
    public ResourceRef a;
    public cbs b = GeneratedMessageBase.emptyProtobufList();

    static {
        ResourceTraits defaultInstance = new ResourceTraits();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ResourceTraits.class, defaultInstance);
    }

    private ResourceTraits() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "", ResourceTrait.class });
            case 3:
                return new ResourceTraits();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceTraits.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(c);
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
