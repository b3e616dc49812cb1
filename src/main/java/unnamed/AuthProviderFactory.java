package unnamed;

/** Generated factory for the background pool size: at least two threads, else one per processor. */
public final class AuthProviderFactory implements ControllerProvider {
  private final cfb processorCount;

  public AuthProviderFactory(cfb processorCount) {
    this.processorCount = processorCount;
  }

  @Override
  public Integer get() {
    return Math.max(2, (Integer) processorCount.get());
  }
}
