// Stand-in for the injection runtime: Hilt ApplicationComponentManager.
package unnamed;

public final class cfc implements cfm {
  private final ContextProvider supplier;
  private volatile Object component;

  public cfc(ContextProvider supplier) {
    this.supplier = supplier;
  }

  /** Asks the supplier for the application component once. */
  @Override
  public Object a() {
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
