/*
 * A protobuf-lite message with presence bits and a DockState, delivered as one update on a
 * dock-state stream. DockManagerGrpcProxy decodes each stream reply into this type, using
 * DEFAULT_INSTANCE as the prototype for getParam, and passes it to the stream observer's onNext.
 * One default instance is registered when the class loads.
 */
package unnamed;

public final class DockStateStreamResponse extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DockStateStreamResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public int presenceBits;
    /**
     * Left null by the private constructor until the runtime or a builder fills it.
     */
    public DockState state;

    static {
        DockStateStreamResponse dockStateStreamResponse = new DockStateStreamResponse();
        DEFAULT_INSTANCE = dockStateStreamResponse;
        GeneratedMessageLite.registerDefaultInstance(DockStateStreamResponse.class, dockStateStreamResponse);
    }

    private DockStateStreamResponse() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        // The shift by one means index 1 returns the byte 1, and index 2 matches no case and
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DockStateStreamResponse();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: without the second read inside the lock, two first
                // callers could each build and store a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DockStateStreamResponse.class) {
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
