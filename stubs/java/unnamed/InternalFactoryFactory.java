// Stand-in for the injection runtime: Hilt DefaultViewModelFactories.InternalFactoryFactory.
package unnamed;

import java.util.Set;

public final class InternalFactoryFactory {
  public final ViewModelComponentBuilder viewModelComponentBuilder;
  public final Set keySet;

  public InternalFactoryFactory(ViewModelComponentBuilder viewModelComponentBuilder, Set keySet) {
    this.viewModelComponentBuilder = viewModelComponentBuilder;
    this.keySet = keySet;
  }
}
