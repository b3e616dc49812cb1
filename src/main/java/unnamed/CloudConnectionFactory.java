/*
 * Builds the scheduled pool named Lightweight. get sizes it as the smaller of two provided counts,
 * and pool makes the executor, whose threads set their own Android priority before running work.
 */
package unnamed;

import android.os.Process;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

/** Generated factory for the lightweight thread pool. */
public final class CloudConnectionFactory implements Factory {
  private final Provider priorityProvider;
  private final Provider schedulerProvider;
  private final Provider coreSizeProvider;
  private final Provider settingsProvider;
  private final Provider decoratorProvider;
  private final Provider maxSizeProvider;

  public CloudConnectionFactory(Provider priorityProvider, Provider schedulerProvider, Provider coreSizeProvider,
      Provider settingsProvider, Provider delayProvider, Provider timeProvider,
      Provider decoratorProvider, Provider maxSizeProvider) {
    this.priorityProvider = priorityProvider;
    this.schedulerProvider = schedulerProvider;
    this.coreSizeProvider = coreSizeProvider;
    this.settingsProvider = settingsProvider;
    this.decoratorProvider = decoratorProvider;
    this.maxSizeProvider = maxSizeProvider;
  }

  @Override
  public ScheduledThreadPoolExecutor get() {
    // Results discarded; only the calls remain.
    schedulerProvider.get();
    decoratorProvider.get();
    // With a core size of 4 and a maximum of 2, size is 2.
    int size = Math.min((Integer) coreSizeProvider.get(), (Integer) maxSizeProvider.get());
    return pool("Lightweight", size, (IndexedInstance) priorityProvider.get(), (ThreadSettings) settingsProvider.get());
  }

  /** A pool of at least one thread that run at the given Android priority. */
  static ScheduledThreadPoolExecutor pool(String name, int size, IndexedInstance priority, ThreadSettings settings) {
    AtomicInteger count = new AtomicInteger();
    ThreadFactory factory = runnable -> {
      Thread thread = new Thread(() -> {
        // Set inside the new thread, so the priority applies to that worker rather than to the
        // thread that created it.
        Process.setThreadPriority(priority.priority);
        runnable.run();
      }, name + "Thread #" + count.getAndIncrement());
      thread.setDaemon(settings.daemon);
      return thread;
    };
    // A size of 0 or below still yields one thread.
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.max(1, size), factory);
    // Cancelled tasks leave the work queue at once instead of waiting out their delay.
    executor.setRemoveOnCancelPolicy(true);
    return executor;
  }
}
