/*
 * Lite protobuf message with one boolean flag, false on new instances. Its default instance is
 * created and registered in the static block, and dynamicMethod answers the runtime's requests for
 * that instance, new messages, builders, the layout info and a parser built once.
 */
package unnamed;

public final class ToggleSettingProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ToggleSettingProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public boolean enabled;
    private int bitField0;

    static {
        ToggleSettingProto defaultInstance = new ToggleSettingProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ToggleSettingProto.class, defaultInstance);
    }

    private ToggleSettingProto() {}

    // Handles the generated-message operation selected by methodId.
    @Override
    public final Object dynamicMethod(int methodId) {
        // The switch works on methodId minus one: 1 gives the byte 1, 3 message info, 4 a new
        // message, 5 a builder, 6 the default instance, 7 the parser; anything else gives null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new ToggleSettingProto();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ToggleSettingProto.class) {
                        // Re-read under the class lock so only one parser is ever stored, even
                        // when threads race past the first null check.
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
