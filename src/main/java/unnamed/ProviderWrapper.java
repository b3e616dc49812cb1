package unnamed;

public final class ProviderWrapper implements ControllerProvider {
  private final ContextProvider source;

  @Override
  public final TaskExecutor get() {
    // Wraps the source's result on every call. The cast throws ClassCastException if the source
    // does not yield a TaskExecutor.
    return SchedulerModule.provideScheduler((TaskExecutor) source.get());
  }

  public ProviderWrapper(ContextProvider source) {
    this.source = source;
  }
}
