// Stand-in for the injection runtime: Hilt ApplicationComponentManager.
package unnamed;

import android.content.Context;

public final class cfc implements cfm {
  private final RecyclerAdapterBridge supplier;
  private volatile Object component;

  public cfc(RecyclerAdapterBridge supplier) {
    this.supplier = supplier;
  }

  /** Builds the application component once, around the application that the supplier holds. */
  @Override
  public Object a() {
    if (component == null) {
      synchronized (this) {
        if (component == null) {
          component = new DockManagerComponent(new ConfigCacheHolder((Context) supplier.delegate));
        }
      }
    }
    return component;
  }
}
