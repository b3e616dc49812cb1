/*
 * Defines a protobuf lite message with three booleans and two byte strings. The static block
 * registers its default instance, and dynamicMethod serves that default, new instances, builders
 * and a lazily built parser.
 */
package unnamed;

public final class SettingsFlags extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final SettingsFlags DEFAULT_INSTANCE = new SettingsFlags();

  static {
     GeneratedMessageLite.registerDefaultInstance(SettingsFlags.class, DEFAULT_INSTANCE);
  }

  public boolean foreground;
  public boolean silent;
  public boolean last;
  /**
   * Both byte fields start as the empty ByteString, so they are never null on a fresh message.
   */
  public ByteString digest = ByteString.EMPTY;
  public ByteString payload = ByteString.EMPTY;

  private SettingsFlags() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    // The selector is decremented first: selector 5 reaches case 4 and returns a builder seeded
    // from the default instance.
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        return newMessageInfo(DEFAULT_INSTANCE,
                "",
                new Object[]{
                        "", "", "", "", ""
                });
      case 3: // new mutable instance
        return new SettingsFlags();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        // The local keeps the volatile field to one read on the fast path; the recheck under the
        // lock keeps the parser unique.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (SettingsFlags.class) {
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
