/*
 * Protobuf-lite message joining a ResourceTraitId to its TraitData; ResourceTraits lists it as the
 * element class of its repeated traits field. The registered default instance seeds builders and
 * the parser.
 */
package unnamed;

public final class ResourceTrait extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ResourceTrait DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Both sub-messages start null on a new instance.
     */
    public ResourceTraitId traitId;
    public TraitData data;

    static {
        // Made once per class load; every builder from case 4 starts from this object.
        ResourceTrait defaultInstance = new ResourceTrait();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResourceTrait.class, defaultInstance);
    }

    private ResourceTrait() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // methodId 4 maps to case 3, a new empty instance separate from DEFAULT_INSTANCE, so
        // callers can fill it without touching the shared default.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new ResourceTrait();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceTrait.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
