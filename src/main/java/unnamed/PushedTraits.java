package unnamed;

public final class PushedTraits extends GeneratedMessageBase implements DynamicMessageLite {
    public static final PushedTraits b;
    private static volatile Parser PARSER;
    public cbs a = GeneratedMessageBase.emptyProtobufList();

    static {
        PushedTraits defaultInstance = new PushedTraits();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(PushedTraits.class, defaultInstance);
    }

    private PushedTraits() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "", PushedTrait.class });
            case 3:
                return new PushedTraits();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PushedTraits.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(b);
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
