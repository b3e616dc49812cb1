/*
 * Message type holding a list of reply entries; the default instance is registered at class load,
 * and the library builds, parses and describes it through dynamicMethod.
 */
package unnamed;

public final class TraitReplySet extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitReplySet DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the library's shared empty list, so a new message has no entries without
     * allocating its own list.
     */
    public ProtobufList entries = GeneratedMessageLite.emptyProtobufList();

    static {
        // Registering here lets lookups by class find this same instance.
        TraitReplySet defaultInstance = new TraitReplySet();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitReplySet.class, defaultInstance);
    }

    private TraitReplySet() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Works on methodId minus one, so id 1 lands in case 0; ids without a case return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", TraitReplyEntry.class });
            case 3:
                // A new instance on each call; case 5 returns the single default.
                return new TraitReplySet();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Re-reading under the class lock after the unlocked check stops two threads from
                // each storing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitReplySet.class) {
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
