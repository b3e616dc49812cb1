/*
 * Protobuf-lite message with no fields of its own; dynamicMethod serves its registered default
 * instance, new instances, builders and one lazily created shared parser.
 */
package unnamed;

public final class NullMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final NullMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        NullMessage defaultInstance = new NullMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NullMessage.class, defaultInstance);
    }

    /**
     * Private, so instances come only from the static block and the new-instance case.
     */
    private NullMessage() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                // Returns the constant byte 1 whatever the instance holds.
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new NullMessage();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once into a local, so once the parser exists the common
                // path costs a single volatile read and no lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NullMessage.class) {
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
