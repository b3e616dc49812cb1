package unnamed;

import java.time.Instant;
import java.util.Optional;

import java.util.function.Function;

/**
 * Maps an already parsed dock configuration to its HGS ID. The cache update matches the fetch
 * handler, but here the span is recorded before the log line.
 */
public final class HgsIdMapper implements Function {
  public final UsbDockAdapter adapter;
  public final AtomBuilder span;
  public final long startMillis;

  public HgsIdMapper(UsbDockAdapter adapter, AtomBuilder span, long startMillis) {
    this.adapter = adapter;
    this.span = span;
    this.startMillis = startMillis;
  }

  @Override
  public final Object apply(Object arg) {
    UsbDockAdapter adapter = this.adapter;
    AtomBuilder span = this.span;
    long startMillis = this.startMillis;
    MessageTypeRegistry nestDockConfiguration = (MessageTypeRegistry) arg;
    // A version other than 1 reads locale from the default ToggleSettings.
    String hgsId0 = (nestDockConfiguration.payloadCase == 1 ? (ToggleSettings) nestDockConfiguration.payload : ToggleSettings.DEFAULT_INSTANCE).hgsId;
    // Optional.of wraps even an empty string as present, so setHgIdEmpty is what marks an empty
    // ID.
    Optional newHgsId0 = Optional.of(hgsId0);
    // An empty cached Optional never equals a present one, so the first fetched ID always updates
    // the cache.
    boolean gotNewHgsId0 = !newHgsId0.equals(adapter.dockInfo.hgsId);
    if (gotNewHgsId0) {
      adapter.cacheState.set(CacheState.CACHE_READY);
      adapter.dockInfo = DockInfo.withHgsId(adapter.dockInfo, newHgsId0);
    }
    span.status = 2;
    span.setHgIdEmpty(hgsId0.isEmpty());
    span.setLatencyMillis(Instant.now().minusMillis(startMillis).toEpochMilli());
    span.build().record();
    UsbDockAdapter.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsId$8", 251, "UsbDockAdapter.java").log("getHgsId returns hgs id with length: %d", hgsId0.length());
    return newHgsId0;
  }

  @Override
  public final Function compose(Function function) {
    return Function.super.compose(function);
  }

  @Override
  public final Function andThen(Function function) {
    return Function.super.andThen(function);
  }
}
