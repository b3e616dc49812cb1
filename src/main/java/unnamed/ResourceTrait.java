package unnamed;

public final class ResourceTrait extends GeneratedMessageBase implements DynamicMessageLite {
    public static final ResourceTrait c;
    private static volatile Parser PARSER;
    public ResourceTraitId a;
    public TraitData b;

    static {
        ResourceTrait defaultInstance = new ResourceTrait();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ResourceTrait.class, defaultInstance);
    }

    private ResourceTrait() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "" });
            case 3:
                return new ResourceTrait();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceTrait.class) {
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
