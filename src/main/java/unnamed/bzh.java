package unnamed;

public final class bzh extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzh c;
    private static volatile Parser PARSER;
    public int a;
    public cel b;

    static {
        bzh defaultInstance = new bzh();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzh.class, defaultInstance);
    }

    private bzh() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "" });
            case 3:
                return new bzh();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzh.class) {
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
