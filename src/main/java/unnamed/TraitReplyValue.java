package unnamed;

public final class TraitReplyValue extends GeneratedMessageBase implements DynamicMessageLite {
    public static final TraitReplyValue b;
    private static volatile Parser PARSER;
    public int a;

    static {
        TraitReplyValue defaultInstance = new TraitReplyValue();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TraitReplyValue.class, defaultInstance);
    }

    private TraitReplyValue() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new TraitReplyValue();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitReplyValue.class) {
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
