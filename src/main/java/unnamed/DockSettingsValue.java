package unnamed;

public final class DockSettingsValue extends GeneratedMessageBase implements DynamicMessageLite {
    public static final DockSettingsValue b;
    private static volatile Parser PARSER;
    public boolean a;

    static {
        DockSettingsValue defaultInstance = new DockSettingsValue();
        b = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(DockSettingsValue.class, defaultInstance);
    }

    private DockSettingsValue() {}

    @Override
    public final Object dynamicMethod(int methodId) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(b, "", new Object[] { "", "" });
            case 3:
                return new DockSettingsValue();
            case 4:
                return new MessageBuilder(b);
            case 5:
                return b;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DockSettingsValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(b);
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
