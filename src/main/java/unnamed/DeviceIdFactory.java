package unnamed;

import java.util.Optional;

import javax.inject.Provider;

/** Generated factory for the background pool size: an optional override, else one thread per processor. */
public final class DeviceIdFactory implements Factory {
  private final Provider overrideProvider;

  public DeviceIdFactory(Provider overrideProvider) {
    this.overrideProvider = overrideProvider;
  }

  @Override
  public Integer get() {
    Optional<Integer> override = (Optional<Integer>) overrideProvider.get();
    return override.orElse(Runtime.getRuntime().availableProcessors());
  }
}
