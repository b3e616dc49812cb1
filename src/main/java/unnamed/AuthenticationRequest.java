/*
 * A message holding one byte field, token, with a shared default instance registered once at class
 * load. Its single dispatch method, dynamicMethod, hands out that instance, new instances,
 * builders and one parser that is made only when first asked for.
 */
package unnamed;

public final class AuthenticationRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final AuthenticationRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as ByteString.EMPTY rather than null.
     */
    public ByteString token = ByteString.EMPTY;

    static {
        AuthenticationRequest defaultInstance = new AuthenticationRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AuthenticationRequest.class, defaultInstance);
    }

    private AuthenticationRequest() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Codes are shifted by one: methodId 7 reaches case 6 and the parser, while methodId 2
        // matches no case and yields null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new AuthenticationRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AuthenticationRequest.class) {
                        parser = PARSER;
                        // Checked again under the class lock so two racing threads build only one
                        // parser.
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
