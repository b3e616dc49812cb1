/*
 * A message carrying the crash report's string-to-string metadata map, which CrashStream merges
 * into a pending request's metadata. Its dynamicMethod returns the registered default instance,
 * new instances, builders or a single lazily made parser.
 */
package unnamed;

public final class CrashHeader extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final CrashHeader DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /** Form fields of the crash report. */
    public java.util.Map<String, String> metadata = java.util.Collections.emptyMap();

    static {
        // Assigned and registered while the class initializes, so both are done before any other
        // code can use the class.
        CrashHeader defaultInstance = new CrashHeader();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CrashHeader.class, defaultInstance);
    }

    private CrashHeader() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Case labels are methodId minus one; methodId 6 returns DEFAULT_INSTANCE and 5 a builder
        // over it.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new CrashHeader();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CrashHeader.class) {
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
