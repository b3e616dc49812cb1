package unnamed;

/** Generated factory for the background pool size: at least two threads, else one per processor. */
public final class AuthProviderFactory implements Factory {
  private final ProcessorCountFactory processorCount;

  public AuthProviderFactory(ProcessorCountFactory processorCount) {
    this.processorCount = processorCount;
  }

  @Override
  public Integer get() {
    return Math.max(2, (Integer) processorCount.get());
  }
}
