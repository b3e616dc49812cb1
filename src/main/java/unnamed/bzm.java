package unnamed;

public final class bzm extends GeneratedMessageBase implements DynamicMessageLite {
    public static final bzm c;
    private static volatile Parser PARSER;
    public byy a;
    public cbs b = GeneratedMessageBase.emptyProtobufList();

    static {
        bzm defaultInstance = new bzm();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(bzm.class, defaultInstance);
    }

    private bzm() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "", bzn.class });
            case 3:
                return new bzm();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (bzm.class) {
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
