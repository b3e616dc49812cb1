/*
 * A protobuf-lite message holding presence bits and an updated flag, with a default instance
 * registered when the class loads. The runtime reaches its schema info, copies, builders, default
 * and parser through dynamicMethod, the same pattern as the other messages here.
 */
package unnamed;

public final class OtaOptInRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final OtaOptInRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public int presenceBits;
    public boolean updated;

    static {
        OtaOptInRequest otaOptInRequest = new OtaOptInRequest();
        DEFAULT_INSTANCE = otaOptInRequest;
        GeneratedMessageLite.registerDefaultInstance(OtaOptInRequest.class, otaOptInRequest);
    }

    private OtaOptInRequest() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        // After the shift, index 1 yields the byte 1, and index 2 or any index outside 1 and 3 to
        // 7 yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new OtaOptInRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Checked once without the lock and again with it, so the parser is built a single
                // time and shared.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (OtaOptInRequest.class) {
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
