package unnamed;

public final class PushedTrait extends GeneratedMessageBase implements DynamicMessageLite {
    public static final PushedTrait c;
    private static volatile Parser PARSER;
    public PushedTraitId a;
    public TraitData b;

    static {
        PushedTrait defaultInstance = new PushedTrait();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(PushedTrait.class, defaultInstance);
    }

    private PushedTrait() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "" });
            case 3:
                return new PushedTrait();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PushedTrait.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(c);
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
