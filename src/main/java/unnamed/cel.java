package unnamed;

public final class cel extends GeneratedMessageBase implements DynamicMessageLite {
    public static final cel b;
    private static volatile Parser PARSER;
    public int a;

    static {
        cel defaultInstance = new cel();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(cel.class, defaultInstance);
    }

    private cel() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new cel();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (cel.class) {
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
