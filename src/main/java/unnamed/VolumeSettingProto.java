/*
 * Lite protobuf message carrying one boolean and an int of presence bits. The static block
 * registers a single default instance, and dynamicMethod is the one switch through which the
 * runtime gets that instance, new empty messages, builders, the message layout and the parser.
 */
package unnamed;

public final class VolumeSettingProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final VolumeSettingProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public int presenceBits;
    public boolean enabled;

    static {
        VolumeSettingProto defaultInstance = new VolumeSettingProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VolumeSettingProto.class, defaultInstance);
    }

    private VolumeSettingProto() {}

    // Handles the generated-message operation selected by methodId.
    @Override
    public final Object dynamicMethod(int methodId) {
        // methodId minus one picks the case: 1 returns the byte 1, 3 the layout, 4 a new instance,
        // 5 a builder, 6 the default instance and 7 the parser; 2 and unknown ids return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new VolumeSettingProto();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VolumeSettingProto.class) {
                        // Rechecked after taking the lock so that two threads seeing null both end
                        // up with one stored parser.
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
