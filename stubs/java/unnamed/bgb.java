// Stand-in for the injection runtime: Hilt ServiceComponent builder.
package unnamed;

public final class bgb {
  private final DockManagerComponent appComponent;

  public bgb(DockManagerComponent appComponent) {
    this.appComponent = appComponent;
  }

  public DockServiceComponent a() {
    return new DockServiceComponent(appComponent);
  }
}
