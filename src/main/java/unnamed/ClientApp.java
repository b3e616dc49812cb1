/*
 * A message carrying one text field, packageName, whose default instance is created and registered
 * in the static block before any caller can ask dynamicMethod for it.
 */
package unnamed;

public final class ClientApp extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ClientApp DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public String packageName = "";

    static {
        ClientApp defaultInstance = new ClientApp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ClientApp.class, defaultInstance);
    }

    /**
     * Private, so new objects come only from dynamicMethod code 4 (case 3) or as the default
     * instance.
     */
    private ClientApp() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Any code outside 1 and 3 to 7, such as 2 or 8, falls to default and returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new ClientApp();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ClientApp.class) {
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
