// Stand-in for the injection runtime: Hilt ApplicationComponentManager.
package unnamed;

import javax.inject.Provider;

public final class ApplicationComponentManager implements GeneratedComponentManager {
  private final Provider supplier;
  private volatile Object component;

  public ApplicationComponentManager(Provider supplier) {
    this.supplier = supplier;
  }

  /** Asks the supplier for the application component once. */
  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (this) {
        if (component == null) {
          component = supplier.get();
        }
      }
    }
    return component;
  }
}
