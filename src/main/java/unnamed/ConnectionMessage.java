/*
 * A message with an id string, Resource and ConnectionTags references, a presence bit set and a
 * body slot whose kind is kept in bodyCase. Its dynamicMethod hands out the default instance, new
 * instances, builders and a lazily built parser.
 */
package unnamed;

public final class ConnectionMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ConnectionMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int presenceBits;
    public String messageId = "";
    /**
     * Message fields start null rather than at a default instance.
     */
    public Resource resource;
    public ConnectionTags connectionTags;
    /**
     * bodyCase starts at 0 with body null, and body is typed Object, so a cast of it depends on
     * knowing what was stored there.
     */
    public int bodyCase = 0;
    public Object body;

    static {
        ConnectionMessage defaultInstance = new ConnectionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConnectionMessage.class, defaultInstance);
    }

    private ConnectionMessage() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", String.class, Resource.class, NullMessage.class, String.class, TraitReplySet.class });
            case 3:
                return new ConnectionMessage();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Read into a local so the volatile field is read once on the fast path.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConnectionMessage.class) {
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
