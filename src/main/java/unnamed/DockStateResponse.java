/*
 * A protobuf-lite message wrapping a single DockState with presence bits. DockManagerGrpcProxy
 * decodes unary dock-state replies into it by passing DEFAULT_INSTANCE to getParam, then completes
 * the caller with it. The default instance is created and registered once when the class loads,
 * and dynamicMethod answers the runtime's index-based requests.
 */
package unnamed;

public final class DockStateResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DockStateResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public int presenceBits;
    /**
     * Null until set, since the constructor leaves every field at its Java default.
     */
    public DockState state;

    static {
        DockStateResponse dockStateResponse = new DockStateResponse();
        DEFAULT_INSTANCE = dockStateResponse;
        GeneratedMessageLite.registerDefaultInstance(DockStateResponse.class, dockStateResponse);
    }

    private DockStateResponse() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        // Runs case 6 for index 7, and default (null) for index 2 or any index outside 1 and 3 to
        // 7.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DockStateResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reading the volatile field once into a local, then checking again inside the
                // lock, guarantees only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DockStateResponse.class) {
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
