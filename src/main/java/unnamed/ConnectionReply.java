package unnamed;

public final class ConnectionReply extends GeneratedMessageBase implements DynamicMessageLite {
    public static final ConnectionReply g;
    private static volatile Parser PARSER;
    public int a;
    public int b = 0;
    public Object c;
    public String d = "";
    public ResourceRef e;
    public ClientInfo f;

    static {
        ConnectionReply defaultInstance = new ConnectionReply();
        g = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ConnectionReply.class, defaultInstance);
    }

    private ConnectionReply() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(g, "", new Object[] { "", "", "", "", "", "", String.class, Resource.class, NullMessage.class, String.class, TraitReplySet.class });
            case 3:
                return new ConnectionReply();
            case 4:
                return new MessageBuilder(g);
            case 5:
                return g;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConnectionReply.class) {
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
