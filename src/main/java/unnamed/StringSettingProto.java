/*
 * Lite protobuf message with a single name string, empty on new instances. The static block
 * creates and registers the shared default instance, and dynamicMethod returns that instance,
 * fresh instances, builders, the layout description or a parser created on first demand.
 */
package unnamed;

public final class StringSettingProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final StringSettingProto DEFAULT_INSTANCE;
    public String name = "";
    private int bitField0;

    static {
        DEFAULT_INSTANCE = new StringSettingProto();
        GeneratedMessageLite.registerDefaultInstance(StringSettingProto.class, DEFAULT_INSTANCE);
    }
    /**
     * Declared after the static block, but it has no initializer, so it stays null until the
     * parser branch sets it.
     */
    private static volatile Parser PARSER;

    private StringSettingProto() {}

    // Handles the generated-message operation selected by methodId.
    @Override
    public final Object dynamicMethod(int methodId) {
        // Case values are methodId minus one, so methodId 7 yields the parser, 6 the default
        // instance, 4 a new message, and 2 or any id outside 1 to 7 yields null.
        switch (methodId - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new StringSettingProto();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy initialization for the parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StringSettingProto.class) {
                        // Second read inside the lock stops a thread that lost the race from
                        // overwriting the stored parser.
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
