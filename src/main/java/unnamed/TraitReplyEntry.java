package unnamed;

public final class TraitReplyEntry extends GeneratedMessageBase implements DynamicMessageLite {
    public static final TraitReplyEntry c;
    private static volatile Parser PARSER;
    public int a;
    public TraitReplyValue b;

    static {
        TraitReplyEntry defaultInstance = new TraitReplyEntry();
        c = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TraitReplyEntry.class, defaultInstance);
    }

    private TraitReplyEntry() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(c, "", new Object[] { "", "" });
            case 3:
                return new TraitReplyEntry();
            case 4:
                return new MessageBuilder(c);
            case 5:
                return c;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitReplyEntry.class) {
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
