/*
 * Protobuf-lite message holding an enabled flag and a presence bit field, with a shared default
 * instance registered at class load. dynamicMethod subtracts one from the runtime's request number
 * and returns message info, a new instance, a builder, the default instance, a lazily created
 * shared parser or the byte 1, and null for anything else.
 */
package unnamed;

public final class DockStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private DockStatusMessage() {
        // A new instance starts with no presence bits set.
        this.presenceBits = 0;
    }

    public static final DockStatusMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DockStatusMessage defaultInstance = new DockStatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration runs in static init, so the default instance exists before any
        // dynamicMethod call can return it.
        GeneratedMessageLite.registerDefaultInstance(DockStatusMessage.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(int method) {
        // Cases are offset by one: a request value of 3 lands on case 2, 7 on case 6 and 1 on case
        // 0.
        switch (method - 1) {
            case 2: {
                Object[] objects = {
                        "",
                        "",
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new DockStatusMessage();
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
                    // Double-checked creation under the class lock, with PARSER volatile, so all
                    // threads share one parser.
                    synchronized (DockStatusMessage.class) {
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
