package unnamed;

public final class bzb extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzb e;
    private static volatile Parser PARSER;
    public int a;
    public bza b;
    public cah c;
    public byz d;

    static {
        bzb defaultInstance = new bzb();
        e = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzb.class, defaultInstance);
    }

    private bzb() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(e, "", new Object[] { "", "", "", "" });
            case 3:
                return new bzb();
            case 4:
                return new MessageBuilder(e);
            case 5:
                return e;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzb.class) {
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
