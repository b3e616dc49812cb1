// Stand-in for the injection runtime: Hilt GeneratedComponentManager, readable spelling of GeneratedComponentManager.
package unnamed;

public interface ComponentManager extends GeneratedComponentManager {
  Object getComponent();

  @Override
  default Object a() {
    return getComponent();
  }
}
