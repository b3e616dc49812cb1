package unnamed;

public final class cei extends GeneratedMessageBase implements DynamicMessageLite {
    public static final cei b;
    private static volatile Parser PARSER;
    public boolean a;

    static {
        cei defaultInstance = new cei();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(cei.class, defaultInstance);
    }

    private cei() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new cei();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (cei.class) {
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
