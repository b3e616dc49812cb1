/*
 * Protobuf-lite message with an enabled flag and an int status that starts at 0, with a shared
 * default instance registered at class load. dynamicMethod answers the runtime's numbered
 * requests, offset by one, with message info, a new instance, a builder, the default, a lazily
 * created parser or the byte 1, and null otherwise.
 */
package unnamed;

public final class RetryStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private RetryStatusMessage() {
        // A new message starts with status 0.
        this.status = 0;
    }

    public static final RetryStatusMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RetryStatusMessage defaultInstance = new RetryStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering in static init makes the default available before the first dynamicMethod
        // call.
        GeneratedMessageLite.registerDefaultInstance(RetryStatusMessage.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(int methodId) {
        // The request number is shifted down by one, so methodId 5 reaches case 4 and gets a
        // builder over the default instance.
        switch (methodId - 1) {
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
                    // Parser creation is double-checked under the class lock, and PARSER is
                    // volatile, so one parser is shared.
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
