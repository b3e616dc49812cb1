/*
 * A protobuf-lite message carrying an integer version, a public key, an encrypted data blob and an
 * integer format. The two byte fields start as ByteString.EMPTY, so readers get an empty value
 * rather than null for an unset field. The default instance is registered at class load, and
 * dynamicMethod serves it, new instances, builders and the parser.
 */
package unnamed;

public final class EncryptedLog extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final EncryptedLog DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int version;
    public ByteString publicKey = ByteString.EMPTY;
    public ByteString encryptedData = ByteString.EMPTY;
    public int format;

    static {
        EncryptedLog defaultInstance = new EncryptedLog();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EncryptedLog.class, defaultInstance);
    }

    private EncryptedLog() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            case 3:
                return new EncryptedLog();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EncryptedLog.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                // The same parser object is returned on every later call, since PARSER is written
                // only once, under the class lock.
                return parser;
            default:
                return null;
        }
    }
}
