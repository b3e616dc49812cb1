/*
 * Protobuf-lite message with an int type, a string id, a ResourceScope sub-message and an int bit
 * field. Its registered default instance backs the builder, parser and schema cases of
 * dynamicMethod.
 */
package unnamed;

public final class ResourceId extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ResourceId DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * presenceBits and type start at 0, id as the empty string and scope as null.
     */
    public int presenceBits;
    public int type;
    public String id = "";
    public ResourceScope scope;

    static {
        ResourceId defaultInstance = new ResourceId();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResourceId.class, defaultInstance);
    }

    private ResourceId() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Schema info is rebuilt on each methodId 3 request from the default instance, a
                // descriptor string and the field entries.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            case 3:
                return new ResourceId();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Locks on the class object, shared by every caller of this method.
                    synchronized (ResourceId.class) {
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
