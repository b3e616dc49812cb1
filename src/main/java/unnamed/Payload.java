/*
 * Defines a protobuf lite message with one slot that holds either a Boolean or a String, chosen by
 * an int case field. The default instance is registered at class load, and dynamicMethod serves
 * that default, new instances, builders and a shared parser.
 */
package unnamed;

public final class Payload extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final Payload DEFAULT_INSTANCE = new Payload();

  static {
     GeneratedMessageLite.registerDefaultInstance(Payload.class, DEFAULT_INSTANCE);
  }

  /**
   * Starts at 0 with value null, meaning nothing is set; value can hold only the boxed types
   * listed for the runtime.
   */
  public int kind = 0;
  public Object value;

  private Payload() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        // Boolean appears twice, so two of the alternatives hold a Boolean and one holds a String.
        return newMessageInfo(DEFAULT_INSTANCE,
                "",
                new Object[]{
                        "", "", Boolean.class, String.class, Boolean.class
                });
      case 3: // new mutable instance
        return new Payload();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Payload.class) {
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
