/*
 * Defines a protobuf lite message with no fields, listed as one of the payload types in the
 * message catalog. Its default instance is registered at class load, and dynamicMethod serves that
 * default, new instances, builders and one parser.
 */
package unnamed;

public final class EmptyMessageC extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final EmptyMessageC DEFAULT_INSTANCE = new EmptyMessageC();

  static {
     GeneratedMessageLite.registerDefaultInstance(EmptyMessageC.class, DEFAULT_INSTANCE);
  }

  private EmptyMessageC() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        // With no fields to describe, null stands in for the object array.
        return newMessageInfo(DEFAULT_INSTANCE,
                "\0\0",
                null);
      case 3: // new mutable instance
        return new EmptyMessageC();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        // Threads racing on the first call meet at the class lock, so only the one that still
        // finds null there constructs the parser.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (EmptyMessageC.class) {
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
