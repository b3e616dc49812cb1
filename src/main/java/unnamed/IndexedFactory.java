/*
 * Turns the pool its provider gives into a ListeningScheduledExecutorService on each get call,
 * without caching the result.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/** Generated factory: the listening form of a pool (kind 0 lightweight, 1 background). */
public final class IndexedFactory implements Factory {
  private final Provider poolProvider;
  private final Provider settingsProvider;

  public IndexedFactory(Provider poolProvider, Provider settingsProvider, int kind) {
    this.poolProvider = poolProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ListeningScheduledExecutorService get() {
    // The settings provider is asked first and its value is dropped, so whatever building it does
    // happens before the pool is read.
    settingsProvider.get();
    return ListeningDecorator.decorate((ScheduledExecutorService) poolProvider.get());
  }
}
