// Stand-in for the protobuf-lite runtime: google.protobuf.Any.
package unnamed;

public final class Any extends GeneratedMessageLite {
    public static final Any DEFAULT_INSTANCE = new Any();
    public String typeUrl = "";
    public ByteString value = ByteString.EMPTY;

    private static volatile Parser PARSER;

    private Any() {}

    static {
        registerDefaultInstance(Any.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The message info here has an empty info string and blank field names, while
                // protobuf's generated Any describes its two fields.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new Any();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Any.class) {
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
