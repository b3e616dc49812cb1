// Stand-in for the injection runtime: Hilt GeneratedComponentManager (also ComponentManager).
package unnamed;

public interface GeneratedComponentManager {
  Object generatedComponent();
}
