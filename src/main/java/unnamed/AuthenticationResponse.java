/*
 * A message with two text fields, nonce and timestamp, and two byte fields, signature and
 * certificateChain, built around one registered default instance. Its dynamicMethod returns that
 * instance, fresh copies, builders or a parser made on first request.
 */
package unnamed;

public final class AuthenticationResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final AuthenticationResponse DEFAULT_INSTANCE;
    /**
     * Volatile so a parser published by one thread is seen fully built by the others.
     */
    private static volatile Parser PARSER;
    public String nonce = "";
    public String timestamp = "";
    /**
     * Byte fields start as ByteString.EMPTY and text fields as empty strings, so an unset field
     * reads as empty, not null.
     */
    public ByteString signature = ByteString.EMPTY;
    public ByteString certificateChain = ByteString.EMPTY;

    static {
        AuthenticationResponse defaultInstance = new AuthenticationResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AuthenticationResponse.class, defaultInstance);
    }

    private AuthenticationResponse() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // methodId 1 returns the byte 1 and methodId 4 a new message.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            case 3:
                return new AuthenticationResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AuthenticationResponse.class) {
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
