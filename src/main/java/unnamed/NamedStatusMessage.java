/*
 * Protobuf-lite message with a name string and a presence bit field, and a default instance
 * registered when the class loads. dynamicMethod maps each runtime request number, minus one, to
 * message info, a fresh instance, a builder, the shared default, a lazily built parser or the byte
 * 1; other numbers return null.
 */
package unnamed;

public final class NamedStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private NamedStatusMessage() {
        // Strings start as the empty string, not null, so reading name on a new message never
        // yields null.
        this.name = "";
        this.presenceBits = 0;
    }

    public static final NamedStatusMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        NamedStatusMessage namedStatusMessage = new NamedStatusMessage();
        DEFAULT_INSTANCE = namedStatusMessage;
        // Done in static init so the registry and DEFAULT_INSTANCE are set before the runtime asks
        // for them.
        GeneratedMessageLite.registerDefaultInstance(NamedStatusMessage.class, namedStatusMessage);
    }


    @Override
    public final Object dynamicMethod(int method) {
        // Request 4 lands on case 3 and returns a new blank message; request 6 lands on case 5 and
        // returns the shared default.
        switch (method - 1) {
            case 2: {
                Object[] objects = {
                        "",
                        "",
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new NamedStatusMessage();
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
                    // The second read inside the class lock stops two threads from each building a
                    // parser.
                    synchronized (NamedStatusMessage.class) {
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

    public String name;
    public int presenceBits;
}
