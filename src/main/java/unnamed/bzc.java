package unnamed;

public final class bzc extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzc b;
    private static volatile Parser PARSER;
    public cbs a = GeneratedMessageBase.emptyProtobufList();

    static {
        bzc defaultInstance = new bzc();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzc.class, defaultInstance);
    }

    private bzc() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "", bzg.class });
            case 3:
                return new bzc();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzc.class) {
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
