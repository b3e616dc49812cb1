/*
 * Protobuf-lite message holding an int named a, an int type and a string id, served through
 * dynamicMethod from its registered default instance; ResourceTraits holds one as its resource
 * field.
 */
package unnamed;

public final class ResourceRef extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ResourceRef DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * The int fields start at 0 and id at the empty string, so the default instance has no null
     * fields.
     */
    public int a;
    public int type;
    public String id = "";

    static {
        ResourceRef defaultInstance = new ResourceRef();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResourceRef.class, defaultInstance);
    }

    private ResourceRef() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        // Because of the shift by one, case 0 answers methodId 1 with the byte 1, and methodId 2
        // falls through to null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            case 3:
                return new ResourceRef();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourceRef.class) {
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
