// Stand-in for the injection runtime: Hilt GeneratedComponentManager, readable spelling of GeneratedComponentManager.
package unnamed;

public interface ComponentManager extends GeneratedComponentManager {

  @Override
  default Object generatedComponent() {
    return generatedComponent();
  }
}
