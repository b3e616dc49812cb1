/*
 * Message type carrying a single int value; one default instance is registered when the class
 * loads, and the library asks dynamicMethod for everything else.
 */
package unnamed;

public final class TraitReplyValue extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitReplyValue DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts at 0, as on the default instance.
     */
    public int value;

    static {
        // Registering here lets lookups by class find this same instance.
        TraitReplyValue defaultInstance = new TraitReplyValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitReplyValue.class, defaultInstance);
    }

    private TraitReplyValue() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Switches on methodId minus one: id 1 reaches case 0, and ids without a case give null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                // A fresh instance, unlike the shared default from case 5.
                return new TraitReplyValue();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is copied to a local and checked again inside the class lock,
                // so only one parser is created.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitReplyValue.class) {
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
