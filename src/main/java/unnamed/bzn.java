package unnamed;

public final class bzn extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzn c;
    private static volatile Parser PARSER;
    public byx a;
    public bzb b;

    static {
        bzn defaultInstance = new bzn();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzn.class, defaultInstance);
    }

    private bzn() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "" });
            case 3:
                return new bzn();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzn.class) {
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
