/*
 * Message type without declared fields; its default instance is built and registered when the
 * class loads, and the library reaches info, instances, builder and parser through dynamicMethod.
 */
package unnamed;

public final class TraitTimestamp extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitTimestamp DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        // Registering here lets lookups by class find this same instance.
        TraitTimestamp defaultInstance = new TraitTimestamp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitTimestamp.class, defaultInstance);
    }

    private TraitTimestamp() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Keyed by methodId minus one, so id 1 means case 0; any id without a case returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                // Always new; case 5 returns the one shared default.
                return new TraitTimestamp();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // A second check under the class lock keeps racing threads from building separate
                // parsers.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitTimestamp.class) {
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
