/*
 * A protobuf-lite message with presence bits and an hgsId string. DockManagerGrpcProxy decodes
 * link-device replies into it, using DEFAULT_INSTANCE as getParam's prototype, unless the reply
 * carries an error text. The default instance is registered once at class load, and dynamicMethod
 * serves everything else.
 */
package unnamed;

public final class LinkDeviceResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final LinkDeviceResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public int presenceBits;
    public String hgsId;

    static {
        LinkDeviceResponse linkDeviceResponse = new LinkDeviceResponse();
        DEFAULT_INSTANCE = linkDeviceResponse;
        GeneratedMessageLite.registerDefaultInstance(LinkDeviceResponse.class, linkDeviceResponse);
    }

    /**
     * hgsId starts as an empty string, so reading it before any value is set never gives null.
     */
    private LinkDeviceResponse() {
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
                return new LinkDeviceResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built once under the class lock. Because the field is volatile,
                // later callers see it without locking.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LinkDeviceResponse.class) {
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
