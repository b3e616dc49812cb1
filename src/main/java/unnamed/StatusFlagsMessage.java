/*
 * Protobuf-lite message holding an enabled flag and a presence bit field, with its default
 * instance created and registered in static init. dynamicMethod returns, per request number minus
 * one, message info, a new instance, a builder, the shared default, a lazily made parser or the
 * byte 1; unknown numbers give null.
 */
package unnamed;

public final class StatusFlagsMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private StatusFlagsMessage() {
        // A new instance starts with every presence bit clear.
        this.presenceBits = 0;
    }

    public static final StatusFlagsMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        StatusFlagsMessage statusMessage = new StatusFlagsMessage();
        DEFAULT_INSTANCE = statusMessage;
        // Registration happens once, at class load, before any request can ask for the default.
        GeneratedMessageLite.registerDefaultInstance(StatusFlagsMessage.class, statusMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // After the minus-one shift, request 2 has no case and returns null, while request 1
        // returns the byte 1.
        switch (method - 1) {
            case 2: {
                Object[] objects = {
                        "",
                        "",
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new StatusFlagsMessage();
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
                    // Re-reading PARSER inside the lock keeps a parser built by another thread
                    // instead of replacing it.
                    synchronized (StatusFlagsMessage.class) {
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
    public int presenceBits;
}
