/*
 * Field-less message type; a default instance is made and registered at class load, and
 * dynamicMethod serves every library request for info, instances, builders and the parser.
 */
package unnamed;

public final class TraitVersion extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitVersion DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        // Registering here lets lookups by class find this same instance.
        TraitVersion defaultInstance = new TraitVersion();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitVersion.class, defaultInstance);
    }

    private TraitVersion() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Uses methodId minus one, so id 1 reaches case 0; unlisted ids yield null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                // A new instance each time, unlike the shared default in case 5.
                return new TraitVersion();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Checked once without a lock, then again while holding the class lock, so only
                // one parser is stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitVersion.class) {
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
