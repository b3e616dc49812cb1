/*
 * Defines a protobuf lite message carrying a single long count of seconds. The default instance is
 * registered in the static block, and dynamicMethod hands the runtime that default, new instances,
 * builders and one parser.
 */
package unnamed;

public final class DurationMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final DurationMessage DEFAULT_INSTANCE = new DurationMessage();

  static {
     GeneratedMessageLite.registerDefaultInstance(DurationMessage.class, DEFAULT_INSTANCE);
  }

  /**
   * Starts at 0, so an unset message reads as zero seconds.
   */
  public long seconds;

  private DurationMessage() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    // Selector 6 maps to case 5 and returns the shared default; selector 4 maps to case 3 and
    // builds a separate empty instance.
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        return newMessageInfo(DEFAULT_INSTANCE,
                "",
                new Object[]{
                        ""
                });
      case 3: // new mutable instance
        return new DurationMessage();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (DurationMessage.class) {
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
