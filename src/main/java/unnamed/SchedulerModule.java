package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

/** Generated module: the scheduler binding is the given executor itself. */
public final class SchedulerModule {
  private SchedulerModule() {}

  public static ListeningScheduledExecutorService provideScheduler(ListeningScheduledExecutorService executor) {
    executor.getClass();
    return executor;
  }
}
