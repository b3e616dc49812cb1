/*
 * Builds the background scheduled pool: get() reads its providers on each call and hands the
 * values to CloudConnectionFactory.pool under the name Background.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Provider;

/** Generated factory for the background thread pool. */
public final class ObserverFactory implements Factory {
  private final Provider priorityProvider;
  private final Provider schedulerProvider;
  private final Provider coreSizeProvider;
  private final Provider settingsProvider;
  private final Provider sizeProvider;

  public ObserverFactory(Provider priorityProvider, Provider schedulerProvider, Provider coreSizeProvider,
      Provider settingsProvider, Provider sizeProvider) {
    this.priorityProvider = priorityProvider;
    this.schedulerProvider = schedulerProvider;
    this.coreSizeProvider = coreSizeProvider;
    this.settingsProvider = settingsProvider;
    this.sizeProvider = sizeProvider;
  }

  @Override
  public ScheduledThreadPoolExecutor get() {
    schedulerProvider.get();
    // Pool size is the larger of the two ints: core 2 and size 4 give 4. A null from either
    // provider fails here on unboxing.
    int size = Math.max((Integer) coreSizeProvider.get(), (Integer) sizeProvider.get());
    // Priority and settings values are cast, so a provider returning another type throws
    // ClassCastException at this point.
    return CloudConnectionFactory.pool("Background", size, (IndexedInstance) priorityProvider.get(), (ThreadSettings) settingsProvider.get());
  }
}
