/*
 * Sets the manager's interactive flag to the stored value when called and returns that value boxed
 * as a Boolean.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FieldSetCallable implements Callable {
  public final DockConnectivityManager manager;
  public final boolean value;

  @Override
  public final Object call() {
    return manager.interactive = value;
  }

  public FieldSetCallable(DockConnectivityManager manager, boolean value) {
    this.manager = manager;
    this.value = value;
  }
}
