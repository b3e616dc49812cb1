/*
 * Protobuf-lite message carrying a long offset, a ByteString payload and a boolean last. The lite
 * runtime reaches its metadata, new instances, builder, default instance and parser only through
 * dynamicMethod.
 */
package unnamed;

public final class DcsPushPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DcsPushPayload DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public long offset;
    /**
     * Starts as ByteString.EMPTY, so an unset payload reads as empty rather than null.
     */
    public ByteString payload = ByteString.EMPTY;
    public boolean last;

    static {
        DcsPushPayload defaultInstance = new DcsPushPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DcsPushPayload.class, defaultInstance);
    }

    private DcsPushPayload() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // The runtime's id is shifted down by one. Id 1 answers byte 1, 3 the message info, 4 a
        // new instance, 5 a builder on DEFAULT_INSTANCE, 6 DEFAULT_INSTANCE and 7 the parser; id 2
        // and any other id return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            case 3:
                return new DcsPushPayload();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read outside the lock and again
                // inside it, so racing first callers store one parser and later calls skip the
                // lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DcsPushPayload.class) {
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
