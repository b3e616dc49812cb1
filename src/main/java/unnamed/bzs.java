package unnamed;

public final class bzs extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzs e;
    private static volatile Parser PARSER;
    public int a = 0;
    public Object b;
    public String c = "";
    public byy d;

    static {
        bzs defaultInstance = new bzs();
        e = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzs.class, defaultInstance);
    }

    private bzs() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(e, "", new Object[] { "", "", "", "", String.class, String.class, String.class, bzc.class });
            case 3:
                return new bzs();
            case 4:
                return new MessageBuilder(e);
            case 5:
                return e;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzs.class) {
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
