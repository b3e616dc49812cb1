// Stand-in for the protobuf-lite runtime: google.protobuf.Timestamp.
package unnamed;

public final class Timestamp extends GeneratedMessageLite {
    /**
     * Public here, as are seconds and nanos; generated protobuf-lite code keeps them private
     * behind getDefaultInstance and getters.
     */
    public static final Timestamp DEFAULT_INSTANCE = new Timestamp();
    public long seconds;
    public int nanos;

    private static volatile Parser PARSER;

    private Timestamp() {}

    static {
        registerDefaultInstance(Timestamp.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new Timestamp();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Timestamp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
