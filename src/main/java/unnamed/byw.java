package unnamed;

public final class byw extends GeneratedMessageBase implements DynamicMessageLite {
    public static final byw b;
    private static volatile Parser PARSER;
    public String a = "";

    static {
        byw defaultInstance = new byw();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(byw.class, defaultInstance);
    }

    private byw() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new byw();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (byw.class) {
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
