// Stand-in for the injection runtime: the provider of an absent optional binding.
package unnamed;

import java.util.Optional;

public final class cfs implements ControllerProvider {
  public static final ContextProvider a = new cfs();

  @Override
  public Optional get() {
    return Optional.empty();
  }
}
