/*
 * Protobuf-lite query message naming a ResourceId and a repeated list of TraitsRequest entries;
 * LycraGetRequest lists it as its element class. Its default instance is registered at class load
 * and seeds builders and the lazily made parser.
 */
package unnamed;

public final class ResourceQuery extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ResourceQuery DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int presenceBits;
    /**
     * resource starts null, while traitRequests starts as an empty non-null list.
     */
    public ResourceId resource;
    public ProtobufList traitRequests = GeneratedMessageLite.emptyProtobufList();

    static {
        ResourceQuery defaultInstance = new ResourceQuery();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResourceQuery.class, defaultInstance);
    }

    private ResourceQuery() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // TraitsRequest.class is passed so the runtime can build the elements of the
                // repeated list.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", TraitsRequest.class });
            case 3:
                return new ResourceQuery();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // methodId 7, after the minus-one shift, returns the shared parser.
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceQuery.class) {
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
