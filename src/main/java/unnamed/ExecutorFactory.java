package unnamed;

/** Generated factory of the OTA executor. */
public final class ExecutorFactory {
  private final Provider executorProvider;

  public ExecutorFactory(Provider executorProvider) {
    this.executorProvider = executorProvider;
  }

  public TaskExecutor create() {
    return (TaskExecutor) executorProvider.get();
  }
}
