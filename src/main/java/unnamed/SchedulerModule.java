package unnamed;

/** Generated module: the scheduler binding is the given executor itself. */
public final class SchedulerModule {
  private SchedulerModule() {}

  public static TaskExecutor provideScheduler(TaskExecutor executor) {
    executor.getClass();
    return executor;
  }
}
