/*
 * Defines a protobuf lite message holding a byte payload, three strings, two longs and a hash
 * string. The runtime drives it only through dynamicMethod, which hands out the shared default
 * instance, new empty instances, builders seeded from that default, and a single lazily built
 * parser. The static block registers the default with the runtime when the class loads.
 */
package unnamed;

public final class AccountInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {

  private static volatile Parser PARSER;

  public static final AccountInfo DEFAULT_INSTANCE = new AccountInfo();

  static {
     GeneratedMessageLite.registerDefaultInstance(AccountInfo.class, DEFAULT_INSTANCE);
  }

  /**
   * Each reference field starts empty rather than null, so a message that was never filled still
   * reads back without null checks.
   */
  public ByteString payload = ByteString.EMPTY;
  public String signature = "";
  public String userAgent = "";
  public long offset;
  public long index;
  public String hash = "";

  private AccountInfo() {
  }

  @Override
  public final Object dynamicMethod(int i) {
    // The selector is shifted down by one, so selector 7 lands on case 6, while selector 2 matches
    // no case and returns null.
    switch (i - 1) {
      case 0: // memoized is-initialized state
        return (byte) 1;
      case 2: // message info
        return newMessageInfo(DEFAULT_INSTANCE,
                "",
                new Object[]{
                        "", "", "", "", "", ""
                });
      case 3: // new mutable instance
        return new AccountInfo();
      case 4: // new builder
        return new GeneratedMessageLiteBuilder(DEFAULT_INSTANCE);
      case 5: // default instance
        return DEFAULT_INSTANCE;
      case 6: { // lazily created parser
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (AccountInfo.class) {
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
