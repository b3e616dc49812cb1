package unnamed;

public final class ProviderWrapper implements Factory {
  private final Provider source;

  @Override
  public final TaskExecutor get() {
    // Wraps the source's result on every call. The cast throws ClassCastException if the source
    // does not yield a TaskExecutor.
    return SchedulerModule.provideScheduler((TaskExecutor) source.get());
  }

  public ProviderWrapper(Provider source) {
    this.source = source;
  }
}
