// Stand-in for the injection runtime: Hilt DefaultViewModelFactories.ActivityEntryPoint.
package unnamed;

public interface ActivityEntryPoint {
  InternalFactoryFactory getHiltInternalFactoryFactory();
}
