/*
 * Protobuf-lite message holding one text string, which defaults to empty, and a private bit field,
 * with a default instance registered at class load. dynamicMethod subtracts one from the runtime's
 * request number and returns message info, a new message, a builder, the default, a lazily built
 * shared parser or the byte 1, and null for other numbers.
 */
package unnamed;

public final class TextMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public String text;
    private int bitField;

    private TextMessage() {
        // Text starts as the empty string, so a new message never holds null text.
        this.text = "";
    }

    public static final TextMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        // Registering the default in static init means it already exists the first time the
        // runtime asks for it.
        GeneratedMessageLite.registerDefaultInstance(TextMessage.class, textMessage);
    }


    @Override
    public final Object dynamicMethod(int method) {
        // Request 7 reaches case 6 and returns the cached parser, creating it first if needed.
        switch (method - 1) {
            case 2: {
                Object[] objects = {
                        "",
                        "",
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new TextMessage();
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
                    // Locking on the class, plus the volatile PARSER, lets only one thread build
                    // the parser while the others reuse it.
                    synchronized (TextMessage.class) {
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
                return (byte)1;
            }
            default: {
                return null;
            }
        }
    }
}
