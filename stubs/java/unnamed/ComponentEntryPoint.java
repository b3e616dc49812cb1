// Stand-in for the injection runtime: the application's injector entry point on the singleton component.
package unnamed;

public interface ComponentEntryPoint {
  /** Injects the application; it has no injected members of its own beyond those set in ComponentApplication. */
  void c();
}
