/*
 * A protobuf-lite message with one string field, reportId, which is empty until set. The default
 * instance is built and registered when the class loads. dynamicMethod is the one entry through
 * which the protobuf runtime obtains that instance, new empty copies, builders and the shared
 * parser.
 */
package unnamed;

public final class FeedbackReportRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final FeedbackReportRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public String reportId = "";

    static {
        FeedbackReportRequest defaultInstance = new FeedbackReportRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FeedbackReportRequest.class, defaultInstance);
    }

    private FeedbackReportRequest() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                // Each call makes a distinct empty message, unlike case 5, which hands back the
                // one shared DEFAULT_INSTANCE every time.
                return new FeedbackReportRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FeedbackReportRequest.class) {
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
