package unnamed;

public final class EnabledFlagMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private EnabledFlagMessage() {
    }

    public static final EnabledFlagMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        EnabledFlagMessage defaultInstance = new EnabledFlagMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EnabledFlagMessage.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 2: {
                Object[] objects = {
                        "",
                        "",
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new EnabledFlagMessage();
            }
            case 4: {
                return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EnabledFlagMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
        }
    }

    private int bitField;
    public boolean enabled;
}
