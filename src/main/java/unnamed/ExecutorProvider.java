package unnamed;

/** Generated provider that hands out its source's executor as a TaskExecutor. */
public final class ExecutorProvider implements Factory {
  private final Provider source;

  public ExecutorProvider(Provider source) {
    this.source = source;
  }

  @Override
  public TaskExecutor get() {
    return (TaskExecutor) source.get();
  }
}
