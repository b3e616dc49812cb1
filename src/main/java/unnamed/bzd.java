package unnamed;

public final class bzd extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzd b;
    private static volatile Parser PARSER;
    public cbs a = GeneratedMessageBase.emptyProtobufList();

    static {
        bzd defaultInstance = new bzd();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzd.class, defaultInstance);
    }

    private bzd() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "", bzh.class });
            case 3:
                return new bzd();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzd.class) {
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
