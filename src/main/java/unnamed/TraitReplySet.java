package unnamed;

public final class TraitReplySet extends GeneratedMessageBase implements DynamicMessageLite {
    public static final TraitReplySet b;
    private static volatile Parser PARSER;
    public cbs a = GeneratedMessageBase.emptyProtobufList();

    static {
        TraitReplySet defaultInstance = new TraitReplySet();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TraitReplySet.class, defaultInstance);
    }

    private TraitReplySet() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "", TraitReplyEntry.class });
            case 3:
                return new TraitReplySet();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TraitReplySet.class) {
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
