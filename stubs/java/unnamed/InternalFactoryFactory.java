// Stand-in for the injection runtime: Hilt DefaultViewModelFactories.InternalFactoryFactory.
package unnamed;

import java.util.Set;

public final class InternalFactoryFactory {
  public final ViewModelComponentBuilder a;
  public final Set b;

  public InternalFactoryFactory(ViewModelComponentBuilder viewModelComponentBuilder, Set keySet) {
    this.a = viewModelComponentBuilder;
    this.b = keySet;
  }
}
