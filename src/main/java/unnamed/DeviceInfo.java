/*
 * A protobuf-lite message carrying a device's name and serial strings and an int version;
 * DockState points to it through its info field. One default instance is built and registered with
 * the runtime when the class loads, and dynamicMethod is the single hook the runtime calls for
 * schema info, new instances, builders, that default and the parser.
 */
package unnamed;

public final class DeviceInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DeviceInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public String name;
    public String serial;
    public int version;

    static {
        DeviceInfo deviceInfo = new DeviceInfo();
        DEFAULT_INSTANCE = deviceInfo;
        GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, deviceInfo);
    }

    /**
     * The string fields start as empty strings, so an unset field never reads as null; version
     * keeps the int default of 0.
     */
    private DeviceInfo() {
        this.name = "";
        this.serial = "";
    }

    // Runtime hook: schema info, new instances, builder, default instance or parser by index.
    @Override
    public final Object dynamicMethod(int i) {
        // The index is shifted down by one before the switch. For example, 7 reaches case 6 and
        // gets the parser. Index 2 lands on case 1, which has no branch, so it falls to default
        // and yields null, as does any index outside 1 and 3 to 7.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new DeviceInfo();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking. The volatile PARSER is read once into a local
                // and re-read under the class lock, so concurrent first calls end up sharing one
                // parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceInfo.class) {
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
