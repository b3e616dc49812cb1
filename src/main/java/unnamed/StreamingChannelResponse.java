package unnamed;

public final class StreamingChannelResponse extends GeneratedMessageBase implements DynamicMessageLite {
    public static final StreamingChannelResponse e;
    private static volatile Parser PARSER;
    public int a = 0;
    public Object b;
    public String c = "";
    public ResourceRef d;

    static {
        StreamingChannelResponse defaultInstance = new StreamingChannelResponse();
        e = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(StreamingChannelResponse.class, defaultInstance);
    }

    private StreamingChannelResponse() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(e, "", new Object[] { "", "", "", "", String.class, String.class, String.class, PushedTraits.class });
            case 3:
                return new StreamingChannelResponse();
            case 4:
                return new MessageBuilder(e);
            case 5:
                return e;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StreamingChannelResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(e);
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
