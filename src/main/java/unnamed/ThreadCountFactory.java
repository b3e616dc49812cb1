package unnamed;

import java.util.Optional;

import javax.inject.Provider;

/** Generated factory for the lightweight pool size: an optional override, else the background size. */
public final class ThreadCountFactory implements Factory {
  private final Provider overrideProvider;
  private final Provider backgroundSizeProvider;

  public ThreadCountFactory(Provider overrideProvider, Provider backgroundSizeProvider) {
    this.overrideProvider = overrideProvider;
    this.backgroundSizeProvider = backgroundSizeProvider;
  }

  @Override
  public Integer get() {
    Optional<Integer> override = (Optional<Integer>) overrideProvider.get();
    return override.orElseGet(() -> (Integer) backgroundSizeProvider.get());
  }
}
