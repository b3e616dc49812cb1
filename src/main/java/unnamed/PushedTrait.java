/*
 * Protobuf-lite message pairing a PushedTraitId with its TraitData. It registers one default
 * instance at class load and serves builders, parsers and schema info from it through
 * dynamicMethod.
 */
package unnamed;

public final class PushedTrait extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final PushedTrait DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Message-typed fields start null rather than as default instances, so readers of traitId or
     * data must allow for that.
     */
    public PushedTraitId traitId;
    public TraitData data;

    static {
        PushedTrait defaultInstance = new PushedTrait();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PushedTrait.class, defaultInstance);
    }

    private PushedTrait() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new PushedTrait();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Only a caller that finds no parser takes the class lock; the re-read inside
                // makes a thread that lost the race reuse the stored parser.
                if (parser == null) {
                    synchronized (PushedTrait.class) {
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
