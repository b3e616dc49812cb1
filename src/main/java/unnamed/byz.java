package unnamed;

public final class byz extends GeneratedMessageBase implements DynamicMessageLite {
    public static final byz a;
    private static volatile Parser PARSER;

    static {
        byz defaultInstance = new byz();
        a = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(byz.class, defaultInstance);
    }

    private byz() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(a, "", new Object[] { "", "" });
            case 3:
                return new byz();
            case 4:
                return new MessageBuilder(a);
            case 5:
                return a;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (byz.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(a);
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
