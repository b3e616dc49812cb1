/*
 * Protobuf-lite response message carrying a repeated list of ResourceTraits. The static block
 * builds and registers the single default instance that the builder, parser and schema cases of
 * dynamicMethod all start from.
 */
package unnamed;

public final class LycraGetResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final LycraGetResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Non-null empty list at construction; the schema entry names ResourceTraits as its element
     * class.
     */
    public ProtobufList resources = GeneratedMessageLite.emptyProtobufList();

    static {
        LycraGetResponse defaultInstance = new LycraGetResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LycraGetResponse.class, defaultInstance);
    }

    private LycraGetResponse() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", ResourceTraits.class });
            case 3:
                return new LycraGetResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile field publishes a fully built parser
                // to other threads, and the second read under the class lock keeps two racing
                // threads from each storing one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LycraGetResponse.class) {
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
