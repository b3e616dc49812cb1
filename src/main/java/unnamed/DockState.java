/*
 * A protobuf-lite message for one dock's state: presence bits, connection state, a nested
 * DeviceInfo, authenticity and a mic-muted flag. DockStateResponse and DockStateStreamResponse
 * each carry one in their state field. A default instance is registered when the class loads, and
 * the runtime reaches everything else through dynamicMethod.
 */
package unnamed;

public final class DockState extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DockState DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public int presenceBits;
    public int connectionState;
    /**
     * Holds a nested DeviceInfo message and stays null until it is set, since the constructor
     * assigns nothing.
     */
    public DeviceInfo info;
    public int authenticity;
    public boolean micMuted;

    static {
        DockState dockState = new DockState();
        DEFAULT_INSTANCE = dockState;
        GeneratedMessageLite.registerDefaultInstance(DockState.class, dockState);
    }

    private DockState() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        // Index minus one picks the branch. Index 2 has no case of its own and returns null
        // through default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                // The schema is built from the class's default instance and a five-entry object
                // array.
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new DockState();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The first caller builds the parser under the class lock. Later callers see the
                // volatile field already set and skip the lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DockState.class) {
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
