package unnamed;

/**
 * Response message with a numeric code and a report URL; its default instance is registered when
 * the class loads, and the library builds, parses and describes it through dynamicMethod.
 */
public final class UploadCrashReportResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final UploadCrashReportResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    // Same fields as IndexLabelProto2, the reply the service builds: presence bits, then the report lookup URL.
    public int code;
    /**
     * Starts as an empty string, not null, so a reader of an unset URL gets the empty string; code
     * starts at 0.
     */
    public String reportUrl = "";

    static {
        // Registering here lets lookups by class find this same instance.
        UploadCrashReportResponse defaultInstance = new UploadCrashReportResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UploadCrashReportResponse.class, defaultInstance);
    }

    private UploadCrashReportResponse() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Keyed by methodId minus one: id 1 maps to case 0, and ids without a case give null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                // A new instance on every call; case 5 returns the single shared default.
                return new UploadCrashReportResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Copied to a local and checked again under the class lock, so concurrent callers
                // end up with one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UploadCrashReportResponse.class) {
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
