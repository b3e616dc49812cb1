package unnamed;

public final class PushedTraitId extends GeneratedMessageBase implements DynamicMessageLite {
    public static final PushedTraitId b;
    private static volatile Parser PARSER;
    public String a = "";

    static {
        PushedTraitId defaultInstance = new PushedTraitId();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(PushedTraitId.class, defaultInstance);
    }

    private PushedTraitId() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new PushedTraitId();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PushedTraitId.class) {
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
