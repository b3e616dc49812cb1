package unnamed;

import android.os.Process;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Generated factory for the lightweight thread pool. */
public final class CloudConnectionFactory implements ControllerProvider {
  private final ContextProvider priorityProvider;
  private final ContextProvider schedulerProvider;
  private final ContextProvider coreSizeProvider;
  private final ContextProvider settingsProvider;
  private final ContextProvider decoratorProvider;
  private final ContextProvider maxSizeProvider;

  public CloudConnectionFactory(ContextProvider priorityProvider, ContextProvider schedulerProvider, ContextProvider coreSizeProvider,
      ContextProvider settingsProvider, ContextProvider delayProvider, ContextProvider timeProvider,
      ContextProvider decoratorProvider, ContextProvider maxSizeProvider) {
    this.priorityProvider = priorityProvider;
    this.schedulerProvider = schedulerProvider;
    this.coreSizeProvider = coreSizeProvider;
    this.settingsProvider = settingsProvider;
    this.decoratorProvider = decoratorProvider;
    this.maxSizeProvider = maxSizeProvider;
  }

  @Override
  public ScheduledThreadPoolExecutor get() {
    schedulerProvider.get();
    decoratorProvider.get();
    int size = Math.min((Integer) coreSizeProvider.get(), (Integer) maxSizeProvider.get());
    return pool("Lightweight", size, (IndexedInstance) priorityProvider.get(), (ThreadSettings) settingsProvider.get());
  }

  /** A pool of at least one thread that run at the given Android priority. */
  static ScheduledThreadPoolExecutor pool(String name, int size, IndexedInstance priority, ThreadSettings settings) {
    AtomicInteger count = new AtomicInteger();
    ThreadFactory factory = runnable -> {
      Thread thread = new Thread(() -> {
        Process.setThreadPriority(priority.priority);
        runnable.run();
      }, name + "Thread #" + count.getAndIncrement());
      thread.setDaemon(settings.daemon);
      return thread;
    };
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.max(1, size), factory);
    executor.setRemoveOnCancelPolicy(true);
    return executor;
  }
}
