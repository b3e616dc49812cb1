// Stand-in for the injection runtime: Hilt GeneratedComponentManager.
package unnamed;

public interface GeneratedComponentManager {
  Object generatedComponent();
}
