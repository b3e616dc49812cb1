// Stand-in for the injection runtime: Hilt DefaultViewModelFactories.InternalFactoryFactory.
package unnamed;

import java.util.Set;

public final class dgq {
  public final acz a;
  public final Set b;

  public dgq(acz a, Set b) {
    this.a = a;
    this.b = b;
  }
}
