/*
 * Message type whose request is one of several kinds; the default instance is registered when the
 * class loads, and the library gets info, new instances, a builder and the parser from
 * dynamicMethod.
 */
package unnamed;

public final class TraitsRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitsRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * requestCase starts at 0 with request null, which is the state of a message with no request
     * set.
     */
    public int requestCase = 0;
    public Object request;

    static {
        // Registering here lets lookups by class find this same instance.
        TraitsRequest defaultInstance = new TraitsRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitsRequest.class, defaultInstance);
    }

    private TraitsRequest() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Keyed by methodId minus one: id 1 maps to case 0, and ids without a case return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", String.class, String.class, DockSettingsMessage.class });
            case 3:
                return new TraitsRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reading the volatile field into a local and checking it again under the class
                // lock ensures racing threads share one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitsRequest.class) {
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
