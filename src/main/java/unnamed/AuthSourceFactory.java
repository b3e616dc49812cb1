package unnamed;

/**
 * Generated factory for the pool size: one thread, so that tasks run in the order they are
 * submitted, as the dock streams' handlers expect (a response is handled after its stream's setup).
 */
public final class AuthSourceFactory implements cfb {
  public static final AuthSourceFactory INSTANCE = new AuthSourceFactory();

  @Override
  public Integer get() {
    return 1;
  }
}
