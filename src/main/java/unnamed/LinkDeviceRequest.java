/*
 * A protobuf-lite message carrying one string, hgsId, which starts empty rather than null. Its
 * default instance is registered when the class loads, and dynamicMethod serves that instance, new
 * instances, builders and the parser to the protobuf runtime. DockStateRpc uses the default
 * instance as the request marshaller template for LinkDevice.
 */
package unnamed;

public final class LinkDeviceRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final LinkDeviceRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public String hgsId = "";

    static {
        LinkDeviceRequest defaultInstance = new LinkDeviceRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LinkDeviceRequest.class, defaultInstance);
    }

    private LinkDeviceRequest() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new LinkDeviceRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // A null PARSER means no parser exists yet; the re-read under the lock keeps a
                // second thread from building another.
                if (parser == null) {
                    synchronized (LinkDeviceRequest.class) {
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
