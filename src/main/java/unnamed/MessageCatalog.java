/*
 * Defines a protobuf lite message whose one payload slot holds one of many message types or an
 * enum value. The class list passed to the runtime names every type that slot can take, from
 * toggle settings to connection status. The static block registers the default instance, and
 * dynamicMethod serves instances, builders and a parser.
 */
package unnamed;

public final class MessageCatalog extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final MessageCatalog DEFAULT_INSTANCE = new MessageCatalog();

  static {
     GeneratedMessageLite.registerDefaultInstance(MessageCatalog.class, DEFAULT_INSTANCE);
  }

  /**
   * The case number starts at 0 and payload at null, which is the unset state of the slot.
   */
  public int payloadCase = 0;
  public Object payload;

  private MessageCatalog() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        // The class entries tell the runtime which types it may parse into payload; a type must be
        // added here before it can be carried.
        return newMessageInfo(DEFAULT_INSTANCE,
                "",
                new Object[]{
                        "", "",
                        ToggleSettings.class,
                        EmptyMessageB.class,
                        EmptyMessageC.class,
                        SettingsFlags.class,
                        FeedbackReportRequest.class,
                        DcsPushPayload.class,
                        DcsStatusType.class,
                        AuthenticationRequest.class,
                        DeprecatedEmptyMessageB.class,
                        DockIdentityRequest.class,
                        ByteStringHolder.class,
                        TimedFlag.class,
                        Payload.class,
                        ConnectionStatus.class,
                        ConnectionStatusMessage.class
                });
      case 3: // new mutable instance
        return new MessageCatalog();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        // The parser is created once under the class lock and reused by every later call.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (MessageCatalog.class) {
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
