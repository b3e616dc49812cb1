/*
 * Protobuf-lite message holding a single ProtoDuration timestamp, null until set. dynamicMethod is
 * the one hook through which the lite runtime gets its metadata, new instances, builders, the
 * default instance and a shared parser.
 */
package unnamed;

public final class DcsStatus extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DcsStatus DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public ProtoDuration timestamp;

    static {
        DcsStatus defaultInstance = new DcsStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DcsStatus.class, defaultInstance);
    }

    private DcsStatus() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Ids are shifted by one: 1 gives byte 1, 3 the message info, 4 a new message, 5 a
        // builder, 6 the default and 7 the parser; 2 and unlisted ids give null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new DcsStatus();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DcsStatus.class) {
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
