package unnamed;

public final class cek extends GeneratedMessageBase implements DynamicMessageLite {
    public static final cek a;
    private static volatile Parser PARSER;
    public String packageName = "";

    static {
        cek defaultInstance = new cek();
        a = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(cek.class, defaultInstance);
    }

    private cek() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(a, "", new Object[] { "", "" });
            case 3:
                return new cek();
            case 4:
                return new MessageBuilder(a);
            case 5:
                return a;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (cek.class) {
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
