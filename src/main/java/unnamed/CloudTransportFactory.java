/*
 * Supplies a thread count: get calls the settings and scheduler providers, ignores their results
 * and returns the thread count provider's value unchanged, so a count of 4 yields 4.
 */
package unnamed;

import javax.inject.Provider;

/** Generated factory for the core thread count of the app's pools. */
public final class CloudTransportFactory implements Factory {
  private final Provider settingsProvider;
  private final Provider threadCountProvider;
  private final Provider schedulerProvider;

  public CloudTransportFactory(Provider settingsProvider, Provider threadCountProvider, Provider schedulerProvider) {
    this.settingsProvider = settingsProvider;
    this.threadCountProvider = threadCountProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Integer get() {
    settingsProvider.get();
    schedulerProvider.get();
    return (Integer) threadCountProvider.get();
  }
}
