/*
 * A protobuf-lite message for one dock response: a stream id, a Timestamp, a sequence number, a
 * response type and a payload object with payloadCase beside it, all as public fields. The static
 * block registers the default instance that dynamicMethod hands back. dynamicMethod is the single
 * switch through which the protobuf runtime asks for message info, new instances, builders and the
 * shared parser.
 */
package unnamed;

public final class DockResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DockResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int bitField0;
    public String streamId = "";
    public Timestamp time;
    public long sequence;
    public int responseType;
    public int payloadCase = 0;
    public Object payload;

    static {
        DockResponse defaultInstance = new DockResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DockResponse.class, defaultInstance);
    }

    private DockResponse() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // The runtime's method ids start at 1, so id 7 lands on case 6 and returns the parser,
        // while id 2 matches no case and returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", String.class, Timestamp.class, Long.class, Integer.class, String.class, Any.class, CredentialsMessage.class });
            case 3:
                return new DockResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DockResponse.class) {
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
