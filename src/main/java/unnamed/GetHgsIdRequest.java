/*
 * An empty protobuf-lite message that DockManagerGrpcProxy.getHgsId forwards unchanged. It has no
 * fields, so dynamicMethod hands out only the default instance registered at class load, new
 * copies, a builder and the shared parser.
 */
package unnamed;

public final class GetHgsIdRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final GetHgsIdRequest DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    static {
        GetHgsIdRequest getHgsIdRequest = new GetHgsIdRequest();
        DEFAULT_INSTANCE = getHgsIdRequest;
        GeneratedMessageLite.registerDefaultInstance(GetHgsIdRequest.class, getHgsIdRequest);
    }

    private GetHgsIdRequest() {
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // A message without fields needs only the fixed info string here, with no object
                // array.
                return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new GetHgsIdRequest();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily and only once: the volatile field is re-read under
                // the class lock before anything is built.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GetHgsIdRequest.class) {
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
