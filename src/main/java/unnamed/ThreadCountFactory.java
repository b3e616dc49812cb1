package unnamed;

import java.util.Optional;

/** Generated factory for the lightweight pool size: an optional override, else the background size. */
public final class ThreadCountFactory implements ControllerProvider {
  private final ContextProvider overrideProvider;
  private final ContextProvider backgroundSizeProvider;

  public ThreadCountFactory(ContextProvider overrideProvider, ContextProvider backgroundSizeProvider) {
    this.overrideProvider = overrideProvider;
    this.backgroundSizeProvider = backgroundSizeProvider;
  }

  @Override
  public Integer get() {
    Optional<Integer> override = (Optional<Integer>) overrideProvider.get();
    return override.orElseGet(() -> (Integer) backgroundSizeProvider.get());
  }
}
