/*
 * Message type with a one-of-several body, a message id and a resource reference; its default
 * instance is registered when the class loads, and dynamicMethod gives the library info,
 * instances, builders and a parser.
 */
package unnamed;

public final class StreamingChannelResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final StreamingChannelResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * bodyCase starts at 0 with body null, which is the state of a message whose body has not been
     * set.
     */
    public int bodyCase = 0;
    public Object body;
    /**
     * messageId starts as an empty string rather than null, and resource starts null, as on the
     * default instance.
     */
    public String messageId = "";
    public ResourceRef resource;

    static {
        // Registering here lets lookups by class find this same instance.
        StreamingChannelResponse defaultInstance = new StreamingChannelResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(StreamingChannelResponse.class, defaultInstance);
    }

    private StreamingChannelResponse() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Keyed by methodId minus one: id 1 reaches case 0, and ids with no case return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", String.class, String.class, String.class, PushedTraits.class });
            case 3:
                return new StreamingChannelResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Read the volatile field into a local and check again under the class lock, so
                // racing threads share one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StreamingChannelResponse.class) {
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
