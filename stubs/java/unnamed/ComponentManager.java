// Stand-in for the injection runtime: Hilt GeneratedComponentManager, readable spelling of cfm.
package unnamed;

public interface ComponentManager extends cfm {
  Object getComponent();

  @Override
  default Object a() {
    return getComponent();
  }
}
