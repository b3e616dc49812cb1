/*
 * An empty protobuf-lite message that DockManagerGrpcProxy.getDockStateStream forwards to open a
 * dock-state stream. It has no fields, so dynamicMethod only serves the default instance
 * registered at class load, new copies, builders and a shared parser.
 */
package unnamed;

public final class GetDockStateStreamRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final GetDockStateStreamRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    static {
        GetDockStateStreamRequest getDockStateStreamRequest = new GetDockStateStreamRequest();
        DEFAULT_INSTANCE = getDockStateStreamRequest;
        GeneratedMessageLite.registerDefaultInstance(GetDockStateStreamRequest.class, getDockStateStreamRequest);
    }

    private GetDockStateStreamRequest() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // No fields are declared, so no object array is passed, only the fixed info
                // string.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new GetDockStateStreamRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Built at most once. Later callers read the volatile PARSER without taking the
                // lock, and a caller that loses the race finds it set on the re-check.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetDockStateStreamRequest.class) {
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
