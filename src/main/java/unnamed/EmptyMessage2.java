/*
 * Defines a protobuf lite message with no fields. Its default instance is registered at class
 * load, and dynamicMethod serves that default, new instances, builders and a single lazily built
 * parser.
 */
package unnamed;

public final class EmptyMessage2 extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final EmptyMessage2 DEFAULT_INSTANCE = new EmptyMessage2();

  static {
    GeneratedMessageLite.registerDefaultInstance(EmptyMessage2.class, DEFAULT_INSTANCE);
  }

  private EmptyMessage2() {
  }

  @java.lang.Override
  public final java.lang.Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
      case 3: // new mutable instance
        return new EmptyMessage2();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (EmptyMessage2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              // The shared field is written only after the parser is fully built, and only while
              // the class lock is held.
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      // Selector 2 and any selector outside 1 to 7 end up here and get null.
      default:
        return null;
    }
  }
}
