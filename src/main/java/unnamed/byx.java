package unnamed;

public final class byx extends GeneratedMessageBase implements DynamicMessageLite {
    public static final byx b;
    private static volatile Parser PARSER;
    public String a = "";

    static {
        byx defaultInstance = new byx();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(byx.class, defaultInstance);
    }

    private byx() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new byx();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (byx.class) {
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
