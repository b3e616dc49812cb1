package unnamed;

public final class RetryStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private RetryStatusMessage() {
        this.status = 0;
    }

    public static final RetryStatusMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RetryStatusMessage RetryStatusMessage = new RetryStatusMessage();
        DEFAULT_INSTANCE = RetryStatusMessage;
        GeneratedMessageLite.registerDefaultInstance(RetryStatusMessage.class, RetryStatusMessage);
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
                return new RetryStatusMessage();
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
                    synchronized (RetryStatusMessage.class) {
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

    public boolean enabled;
    public int status;
}
