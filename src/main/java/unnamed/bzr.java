package unnamed;

public final class bzr extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzr g;
    private static volatile Parser PARSER;
    public int a;
    public int b = 0;
    public Object c;
    public String d = "";
    public byy e;
    public cek f;

    static {
        bzr defaultInstance = new bzr();
        g = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzr.class, defaultInstance);
    }

    private bzr() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(g, "", new Object[] { "", "", "", "", "", "", String.class, Resource.class, NullMessage.class, String.class, bzd.class });
            case 3:
                return new bzr();
            case 4:
                return new MessageBuilder(g);
            case 5:
                return g;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzr.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(g);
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
