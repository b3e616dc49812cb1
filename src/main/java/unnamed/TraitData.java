package unnamed;

public final class TraitData extends GeneratedMessageBase implements DynamicMessageLite {
    public static final TraitData e;
    private static volatile Parser PARSER;
    public int a;
    public TraitVersion b;
    public cah c;
    public TraitTimestamp d;

    static {
        TraitData defaultInstance = new TraitData();
        e = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TraitData.class, defaultInstance);
    }

    private TraitData() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(e, "", new Object[] { "", "", "", "" });
            case 3:
                return new TraitData();
            case 4:
                return new MessageBuilder(e);
            case 5:
                return e;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(e);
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
