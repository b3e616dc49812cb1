package unnamed;

/** Generated factory for the number of processors. */
public final class AuthSourceFactory implements ProcessorCountFactory {
  public static final AuthSourceFactory INSTANCE = new AuthSourceFactory();

  @Override
  public Integer get() {
    return Runtime.getRuntime().availableProcessors();
  }
}
