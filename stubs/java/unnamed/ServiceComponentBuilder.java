// Stand-in for the injection runtime: Hilt FragmentManager builder.
package unnamed;

public final class ServiceComponentBuilder {
  private final DockManagerComponent appComponent;

  public ServiceComponentBuilder(DockManagerComponent appComponent) {
    this.appComponent = appComponent;
  }

  public DockServiceComponent build() {
    return new DockServiceComponent(appComponent);
  }
}
