/*
 * A message with an integer status and an authenticated flag, backed by one registered default
 * instance. Its dynamicMethod returns that instance, fresh instances, builders or a parser created
 * once.
 */
package unnamed;

public final class ConnectionStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ConnectionStatusMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int status;
    /**
     * An unset message reads as status 0 and authenticated false.
     */
    public boolean authenticated;

    static {
        ConnectionStatusMessage defaultInstance = new ConnectionStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConnectionStatusMessage.class, defaultInstance);
    }

    private ConnectionStatusMessage() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // methodId 3 (case 2) builds message info around the default instance.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new ConnectionStatusMessage();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConnectionStatusMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            // Stored only after the parser is fully constructed; the volatile
                            // write publishes it to threads that skip the lock.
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
