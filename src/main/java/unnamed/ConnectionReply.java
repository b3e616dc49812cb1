/*
 * A reply message carrying an id string, a ResourceRef, a ClientInfo, presence bits and a body
 * slot tagged by bodyCase. It has the usual registered default instance and a dynamicMethod that
 * serves instances, builders and a single parser.
 */
package unnamed;

public final class ConnectionReply extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ConnectionReply DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int presenceBits;
    /**
     * Starts at 0 with body null; the two fields are read together, since body is only an Object.
     */
    public int bodyCase = 0;
    public Object body;
    public String messageId = "";
    public ResourceRef resource;
    public ClientInfo clientInfo;

    static {
        // Built and registered during class initialization, so the instance exists before
        // dynamicMethod can return it at code 6.
        ConnectionReply defaultInstance = new ConnectionReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConnectionReply.class, defaultInstance);
    }

    private ConnectionReply() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", String.class, Resource.class, NullMessage.class, String.class, TraitReplySet.class });
            case 3:
                return new ConnectionReply();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConnectionReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Unmatched codes return null rather than throwing.
                return null;
        }
    }
}
