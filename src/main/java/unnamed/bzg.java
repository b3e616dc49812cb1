package unnamed;

public final class bzg extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzg c;
    private static volatile Parser PARSER;
    public byw a;
    public bzb b;

    static {
        bzg defaultInstance = new bzg();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzg.class, defaultInstance);
    }

    private bzg() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "" });
            case 3:
                return new bzg();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzg.class) {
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
