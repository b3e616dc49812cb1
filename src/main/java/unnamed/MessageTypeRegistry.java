/*
 * Defines a protobuf lite message whose one payload slot holds one of several message types, such
 * as session state, crash data, account info or counters. The class list shows which types the
 * slot can take, and it shares ToggleSettings with the message catalog. The static block registers
 * the default, and dynamicMethod serves instances, builders and a parser.
 */
package unnamed;

public final class MessageTypeRegistry extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final MessageTypeRegistry DEFAULT_INSTANCE = new MessageTypeRegistry();

  static {
     GeneratedMessageLite.registerDefaultInstance(MessageTypeRegistry.class, DEFAULT_INSTANCE);
  }

  /**
   * A case of 0 with a null payload is the starting, unset state.
   */
  public int payloadCase = 0;
  public Object payload;

  private MessageTypeRegistry() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        // A message type can be parsed into payload only if it appears in this class list.
        return newMessageInfo(DEFAULT_INSTANCE,
                "",
                new Object[]{
                        "", "",
                        ToggleSettings.class,
                        SessionState.class,
                        CrashHeader.class,
                        CrashFile.class,
                        AccountInfo.class,
                        EmptyMessage2.class,
                        DcsStatus.class,
                        AuthenticationResponse.class,
                        DeprecatedEmptyMessage.class,
                        DockIdentity.class,
                        CounterMessage.class
                });
      case 3: // new mutable instance
        return new MessageTypeRegistry();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        // The parser is built once and published through the volatile field; later callers skip
        // the lock.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (MessageTypeRegistry.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                      parser =
                              new DefaultInstanceBasedParser(
                                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
    }
    return null;
  }
}
