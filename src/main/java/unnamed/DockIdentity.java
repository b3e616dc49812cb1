/*
 * Protobuf-lite message of dock identity strings, an int buildType and a String-to-String
 * properties map. Strings start empty and buildType starts at 0. The lite runtime builds and
 * parses it through dynamicMethod.
 */
package unnamed;

public final class DockIdentity extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DockIdentity DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public String deviceModel = "";
    public String manufacturer = "";
    public String productName = "";
    public String buildNumber = "";
    public int buildType;
    public String releaseChannel = "";
    public String serialNumber = "";
    /**
     * Starts as the shared immutable Collections.emptyMap. Entries are added by replacing the map,
     * since put on this default throws UnsupportedOperationException.
     */
    public java.util.Map<String, String> properties = java.util.Collections.emptyMap();
    public String board = "";
    public String virtualReleaseChannel = "";

    static {
        DockIdentity defaultInstance = new DockIdentity();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DockIdentity.class, defaultInstance);
    }

    private DockIdentity() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Shifted dispatch: id 3 lands on case 2 and returns the message info, id 7 lands on case
        // 6 and returns the parser, and id 2 or any unlisted id returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", "", "", "" });
            case 3:
                return new DockIdentity();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Checked once without the lock and once inside it, so the parser is created at
                // most once and later reads need no synchronization.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DockIdentity.class) {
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
