package unnamed;

/** Generated factory for the default thread settings, shared by every executor binding. */
public final class SharedInstanceFactory implements Factory {
  public static final SharedInstanceFactory INSTANCE = new SharedInstanceFactory();

  @Override
  public ThreadSettings get() {
    return ThreadSettings.DEFAULT;
  }
}
