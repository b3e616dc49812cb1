package unnamed;

/** Generated factory of the OTA executor. */
public final class ExecutorFactory {
  private final ContextProvider executorProvider;

  public ExecutorFactory(ContextProvider executorProvider) {
    this.executorProvider = executorProvider;
  }

  public TaskExecutor create() {
    return (TaskExecutor) executorProvider.get();
  }
}
