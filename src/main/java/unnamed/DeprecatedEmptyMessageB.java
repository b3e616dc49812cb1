/*
 * Defines a second deprecated protobuf lite message with no fields. Its default instance is
 * registered at class load, and dynamicMethod gives the runtime that default, new instances,
 * builders and a lazily created parser.
 */
package unnamed;

@Deprecated
public final class DeprecatedEmptyMessageB extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final DeprecatedEmptyMessageB DEFAULT_INSTANCE = new DeprecatedEmptyMessageB();

  static {
     GeneratedMessageLite.registerDefaultInstance(DeprecatedEmptyMessageB.class, DEFAULT_INSTANCE);
  }

  private DeprecatedEmptyMessageB() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        // A null object array goes with the descriptor string here, since there are no fields to
        // list.
        return newMessageInfo(DEFAULT_INSTANCE,
                "\0\0",
                null);
      case 3: // new mutable instance
        return new DeprecatedEmptyMessageB();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        // If two threads both see null, the class lock lets only the first build the parser; the
        // second rereads the field and reuses it.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (DeprecatedEmptyMessageB.class) {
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
