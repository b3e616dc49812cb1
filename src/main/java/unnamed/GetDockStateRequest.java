/*
 * An empty protobuf-lite message used as the argument of DockManagerGrpcProxy.getDockState, which
 * forwards it unchanged. It declares no fields, so only the registered default instance, fresh
 * copies, a builder and the lazily built parser are served through dynamicMethod.
 */
package unnamed;

public final class GetDockStateRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final GetDockStateRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    static {
        GetDockStateRequest getDockStateRequest = new GetDockStateRequest();
        DEFAULT_INSTANCE = getDockStateRequest;
        GeneratedMessageLite.registerDefaultInstance(GetDockStateRequest.class, getDockStateRequest);
    }

    private GetDockStateRequest() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // With no fields, the schema is built from a fixed info string and a null object
                // array.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new GetDockStateRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field plus the locked re-check make concurrent first calls agree on
                // one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetDockStateRequest.class) {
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
