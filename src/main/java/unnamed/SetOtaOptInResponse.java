/*
 * A protobuf-lite message with presence bits and an hgsId string. DockManagerGrpcProxy decodes
 * error-free set-OTA replies into it, passing DEFAULT_INSTANCE as the prototype. The default
 * instance is registered once at class load, and dynamicMethod gives the runtime everything else
 * by index.
 */
package unnamed;

public final class SetOtaOptInResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final SetOtaOptInResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public int presenceBits;
    public String hgsId;

    static {
        SetOtaOptInResponse setOtaOptInResponse = new SetOtaOptInResponse();
        DEFAULT_INSTANCE = setOtaOptInResponse;
        GeneratedMessageLite.registerDefaultInstance(SetOtaOptInResponse.class, setOtaOptInResponse);
    }

    /**
     * Starts hgsId as an empty string, never null.
     */
    private SetOtaOptInResponse() {
        this.hgsId = "";
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SetOtaOptInResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Concurrent first callers serialize on the class lock, and whichever finds PARSER
                // still null builds the one parser all callers get.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SetOtaOptInResponse.class) {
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
