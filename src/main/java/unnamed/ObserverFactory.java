package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Generated factory for the background thread pool. */
public final class ObserverFactory implements ControllerProvider {
  private final ContextProvider priorityProvider;
  private final ContextProvider schedulerProvider;
  private final ContextProvider coreSizeProvider;
  private final ContextProvider settingsProvider;
  private final ContextProvider sizeProvider;

  public ObserverFactory(ContextProvider priorityProvider, ContextProvider schedulerProvider, ContextProvider coreSizeProvider,
      ContextProvider settingsProvider, ContextProvider sizeProvider) {
    this.priorityProvider = priorityProvider;
    this.schedulerProvider = schedulerProvider;
    this.coreSizeProvider = coreSizeProvider;
    this.settingsProvider = settingsProvider;
    this.sizeProvider = sizeProvider;
  }

  @Override
  public ScheduledThreadPoolExecutor get() {
    schedulerProvider.get();
    int size = Math.max((Integer) coreSizeProvider.get(), (Integer) sizeProvider.get());
    return CloudConnectionFactory.pool("Background", size, (IndexedInstance) priorityProvider.get(), (ThreadSettings) settingsProvider.get());
  }
}
