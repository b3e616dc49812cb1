/*
 * Protobuf-lite request with a stream id, a Timestamp, a long sequence, presence bits in bitField0
 * and a oneof payload. dynamicMethod feeds its message info, instances, builder and parser to the
 * lite runtime.
 */
package unnamed;

public final class DcsStatusRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DcsStatusRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int bitField0;
    public String streamId = "";
    public Timestamp time;
    public long sequence;
    /**
     * payloadCase 0 with a null payload means no oneof alternative is set. The classes listed in
     * the message info below are the types payload can hold.
     */
    public int payloadCase = 0;
    public Object payload;

    static {
        DcsStatusRequest defaultInstance = new DcsStatusRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DcsStatusRequest.class, defaultInstance);
    }

    private DcsStatusRequest() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // After the minus-one shift, case 0 returns byte 1 and case 6 the parser. Case 1 (id 2)
        // has no branch and, like any unknown id, returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", String.class, Timestamp.class, Long.class, DurationMessage.class, Any.class, EmptyMessageD.class, LocationMessage.class });
            case 3:
                return new DcsStatusRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is copied into a local first, so the usual path returns
                // without taking the class lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DcsStatusRequest.class) {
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
