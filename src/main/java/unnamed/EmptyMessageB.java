/*
 * Defines a protobuf lite message with no fields, listed as one of the payload types in the
 * message catalog. The static block registers its default instance, and dynamicMethod answers
 * runtime requests for instances, builders and a parser.
 */
package unnamed;

public final class EmptyMessageB extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final EmptyMessageB DEFAULT_INSTANCE = new EmptyMessageB();

  static {
     GeneratedMessageLite.registerDefaultInstance(EmptyMessageB.class, DEFAULT_INSTANCE);
  }

  private EmptyMessageB() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        // With no fields, the descriptor call passes null in place of an object array.
        return newMessageInfo(DEFAULT_INSTANCE,
                "\0\0",
                null);
      case 3: // new mutable instance
        return new EmptyMessageB();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        // The local copy means the volatile field is read only once on the fast path; the recheck
        // under the lock keeps the parser a singleton.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (EmptyMessageB.class) {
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
