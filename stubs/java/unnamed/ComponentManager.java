// Stand-in for the injection runtime: Hilt GeneratedComponentManager, another name of GeneratedComponentManager.
package unnamed;

public interface ComponentManager extends GeneratedComponentManager {
}
