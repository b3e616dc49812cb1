package unnamed;

public final class bza extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bza a;
    private static volatile Parser PARSER;

    static {
        bza defaultInstance = new bza();
        a = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bza.class, defaultInstance);
    }

    private bza() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(a, "", new Object[] { "", "" });
            case 3:
                return new bza();
            case 4:
                return new MessageBuilder(a);
            case 5:
                return a;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bza.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(a);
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
