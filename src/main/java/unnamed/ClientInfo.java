/*
 * A message with a single packageName text field. Its shared default instance, a builder over it
 * and one parser created on demand are all reached through dynamicMethod.
 */
package unnamed;

public final class ClientInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ClientInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Begins as an empty string, not null.
     */
    public String packageName = "";

    static {
        ClientInfo defaultInstance = new ClientInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, defaultInstance);
    }

    private ClientInfo() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Subtracting one maps methodId 5 to case 4, a builder wrapping the default instance, and
        // methodId 6 to the default itself.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new ClientInfo();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The unlocked read returns the cached parser cheaply; the lock is taken only
                // while none exists yet.
                if (parser == null) {
                    synchronized (ClientInfo.class) {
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
