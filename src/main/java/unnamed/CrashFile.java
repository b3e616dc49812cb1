/*
 * A message with a file name and a chunk of bytes; CrashStream appends the chunks of one name into
 * a single attachment. Like the other messages, dynamicMethod serves its default instance, new
 * instances, builders and a parser built once.
 */
package unnamed;

public final class CrashFile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final CrashFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /** File name of the attachment; chunks with the same name are joined in order. */
    public String name = "";
    /**
     * Starts as ByteString.EMPTY, so concatenating an unset chunk adds no bytes.
     */
    public ByteString data = ByteString.EMPTY;

    static {
        CrashFile defaultInstance = new CrashFile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CrashFile.class, defaultInstance);
    }

    /**
     * Private; new instances come from dynamicMethod code 4.
     */
    private CrashFile() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new CrashFile();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Locks the class so only one parser is stored even when several threads ask
                    // at once.
                    synchronized (CrashFile.class) {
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
