package unnamed;

public final class EmptyCommand extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private EmptyCommand() {
    }

    public static final EmptyCommand DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        EmptyCommand defaultInstance = new EmptyCommand();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EmptyCommand.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 2: {
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            }
            case 3: {
                return new EmptyCommand();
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
                    synchronized (EmptyCommand.class) {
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
}
