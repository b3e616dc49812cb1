// Stand-in for the injection runtime: Dagger's provider of an absent optional binding.
package unnamed;

import java.util.Optional;

import javax.inject.Provider;

public final class AbsentOptionalProvider implements Factory {
  public static final Provider INSTANCE = new AbsentOptionalProvider();

  @Override
  public Optional get() {
    return Optional.empty();
  }
}
