/*
 * Lite protobuf message holding one boolean. The static block creates the single default instance
 * and registers it before any other use, and dynamicMethod serves that instance, new instances,
 * builders, the message layout and a parser built on first request.
 */
package unnamed;

public final class BooleanSettingProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final BooleanSettingProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0;
    public boolean enabled;

    static {
        BooleanSettingProto defaultInstance = new BooleanSettingProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BooleanSettingProto.class, defaultInstance);
    }

    private BooleanSettingProto() {}

    // Handles the generated-message operation selected by methodId.
    @Override
    public final Object dynamicMethod(int methodId) {
        // Cases are methodId minus one: 1 gives the byte 1, 3 the message info, 4 a new instance,
        // 5 a builder, 6 the default instance and 7 the parser; 2 and any other value give null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new BooleanSettingProto();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BooleanSettingProto.class) {
                        // Re-read under the class lock so threads racing past the first check
                        // still create just one parser; the volatile field publishes it fully
                        // built.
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
