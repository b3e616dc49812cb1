/*
 * Message type with presence bits and one reply value; its default instance is registered when the
 * class loads, and every library request goes through dynamicMethod.
 */
package unnamed;

public final class TraitReplyEntry extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitReplyEntry DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts at 0, and value starts null, matching the default instance.
     */
    public int presenceBits;
    public TraitReplyValue value;

    static {
        // Registering here lets lookups by class find this same instance.
        TraitReplyEntry defaultInstance = new TraitReplyEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitReplyEntry.class, defaultInstance);
    }

    private TraitReplyEntry() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Cases follow methodId minus one: id 1 reaches case 0, and unlisted ids return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                // Always a new object; case 5 gives back the shared default instead.
                return new TraitReplyEntry();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked under the class lock with a volatile field, so concurrent callers
                // end up with the same parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitReplyEntry.class) {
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
