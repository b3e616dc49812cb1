/*
 * Protobuf-lite message pairing a ResourceRef with a repeated list of ResourceTrait entries;
 * LycraGetResponse names it as the element class of its resources list. The default instance,
 * builders and the parser all come through dynamicMethod.
 */
package unnamed;

public final class ResourceTraits extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ResourceTraits DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * resource starts null, while traits starts as a non-null empty list.
     */
    public ResourceRef resource;
    public ProtobufList traits = GeneratedMessageLite.emptyProtobufList();

    static {
        ResourceTraits defaultInstance = new ResourceTraits();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResourceTraits.class, defaultInstance);
    }

    private ResourceTraits() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Unlike the parser, this schema info is not cached; each call builds a new one
                // naming ResourceTrait as the element class.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", ResourceTrait.class });
            case 3:
                return new ResourceTraits();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the lock picks up a parser stored by a thread that won
                    // the race.
                    synchronized (ResourceTraits.class) {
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
