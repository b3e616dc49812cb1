// Stand-in for the injection runtime: Hilt GeneratedComponentManager (also GeneratedComponentManager).
package unnamed;

public interface GeneratedComponentManager {
  Object generatedComponent();
}
