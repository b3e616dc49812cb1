// Stand-in for the protobuf-lite runtime: google.protobuf.Timestamp.
package unnamed;

public final class Location extends GeneratedMessageBase {
    public static final Location DEFAULT_INSTANCE = new Location();
    public long seconds;
    public int nanos;

    private static volatile Parser PARSER;

    private Location() {}

    static {
        registerDefaultInstance(Location.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new Location();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Location.class) {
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
