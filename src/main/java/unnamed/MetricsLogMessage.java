/*
 * Protobuf-lite message with four scalar fields and an int bit field. It is built and parsed
 * through the default instance registered at class load, which dynamicMethod hands to the builder
 * and the parser.
 */
package unnamed;

public final class MetricsLogMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final MetricsLogMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts at 0 like the three other int fields; httpsEnabled starts false.
     */
    public int bitField0;
    public int attemptCount;
    public int responseCode;
    public int errorCode;
    public boolean httpsEnabled;

    static {
        // The default instance has to exist before registration and before any parser or builder
        // is made, since both are built around it.
        MetricsLogMessage defaultInstance = new MetricsLogMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MetricsLogMessage.class, defaultInstance);
    }

    private MetricsLogMessage() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // methodId 3 maps to case 2 and gets a freshly built schema info on every call;
                // unlike the parser, it is not cached.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
            case 3:
                return new MetricsLogMessage();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetricsLogMessage.class) {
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
