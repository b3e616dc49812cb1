// Stand-in for the Phenotype flags library: one package's account entry in ConfigBundle.
package unnamed;


public final class ConfigEntry extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final ConfigEntry DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    public int fieldBits;
    public String primary = "";
    public ProtobufList<String> values = new ProtobufArrayList<>();

    static {
        ConfigEntry instance = new ConfigEntry();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConfigEntry.class, instance);
    }

    private ConfigEntry() {
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The message info names no fields, unlike a generated message, whose info string
                // and object array describe fieldBits, primary and values.
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new ConfigEntry();
            case 4:
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigEntry.class) {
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
