/*
 * Message type holding a trait's version, value and timestamp plus presence bits; one default is
 * registered at class load, and the library works with the type through dynamicMethod.
 */
package unnamed;

public final class TraitData extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final TraitData DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts at 0 with no bits set; version, value and timestamp start null.
     */
    public int presenceBits;
    public TraitVersion version;
    public Any value;
    public TraitTimestamp timestamp;

    static {
        // Registering here lets lookups by class find this same instance.
        TraitData defaultInstance = new TraitData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TraitData.class, defaultInstance);
    }

    private TraitData() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Uses methodId minus one, so id 1 maps to case 0; an id with no case gives null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            case 3:
                // A fresh instance, as opposed to the shared default from case 5.
                return new TraitData();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy plus a second check under the class lock means only one parser is
                // built, even with several threads.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitData.class) {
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
