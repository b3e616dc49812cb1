/*
 * Protobuf-lite message wrapping a repeated list of PushedTrait entries. Its schema info names
 * PushedTrait as the element class, and the shared default instance registered at class load seeds
 * builders and the parser.
 */
package unnamed;

public final class PushedTraits extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final PushedTraits DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Non-null empty list until filled, so the default message has zero traits.
     */
    public ProtobufList traits = GeneratedMessageLite.emptyProtobufList();

    static {
        PushedTraits defaultInstance = new PushedTraits();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PushedTraits.class, defaultInstance);
    }

    private PushedTraits() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", PushedTrait.class });
            case 3:
                return new PushedTraits();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The volatile PARSER plus the second check under the lock mean at most one
                // DefaultInstanceBasedParser is stored, even when threads race on first use.
                if (parser == null) {
                    synchronized (PushedTraits.class) {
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
