package unnamed;

/** Generated provider that hands out its source's executor as a TaskExecutor. */
public final class ExecutorProvider implements ControllerProvider {
  private final ContextProvider source;

  public ExecutorProvider(ContextProvider source) {
    this.source = source;
  }

  @Override
  public TaskExecutor get() {
    return (TaskExecutor) source.get();
  }
}
