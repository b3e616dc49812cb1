/*
 * Protobuf-lite request message holding a repeated list of ResourceQuery entries. Its one shared
 * default instance is made and registered at class load, and dynamicMethod answers the runtime's
 * numbered requests from it: the schema info, a new instance, a builder, the instance itself or
 * the parser.
 */
package unnamed;

public final class LycraGetRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final LycraGetRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the library's empty list, so a new or default request has zero queries rather than
     * null.
     */
    public ProtobufList queries = GeneratedMessageLite.emptyProtobufList();

    static {
        LycraGetRequest defaultInstance = new LycraGetRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LycraGetRequest.class, defaultInstance);
    }

    private LycraGetRequest() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Cases are keyed on methodId minus one, so methodId 7 lands on case 6 and returns the
        // parser, while methodId 2, or any id without a case, returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", ResourceQuery.class });
            case 3:
                return new LycraGetRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LycraGetRequest.class) {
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
