// Stand-in for the protobuf-lite runtime: google.protobuf.Duration.
package unnamed;

public final class cbd extends GeneratedMessageBase {
    public static final cbd DEFAULT_INSTANCE = new cbd();
    public long seconds;
    public int nanos;

    private static volatile Parser PARSER;

    private cbd() {}

    static {
        registerDefaultInstance(cbd.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new cbd();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (cbd.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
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
