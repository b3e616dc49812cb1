/*
 * Maps an already unpacked dock configuration to the hgs ID, as the response handler does but
 * without unpacking a response or logging its arrival. The adapter's dockInfo and cache state
 * change only when the ID differs from the one held. The span is then recorded with status 2, the
 * empty flag and the latency, and the ID is returned as a present Optional.
 */
package unnamed;

import java.time.Instant;
import java.util.Optional;

import java.util.function.Function;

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
    MessageTypeRegistry nestDockConfiguration = (MessageTypeRegistry) arg;
    // A payload case other than 1 reads hgsId from the default ToggleSettings.
    String hgsId = (nestDockConfiguration.payloadCase == 1 ? (ToggleSettings) nestDockConfiguration.payload : ToggleSettings.DEFAULT_INSTANCE).hgsId;
    Optional newHgsId = Optional.of(hgsId);
    boolean gotNewHgsId = !newHgsId.equals(adapter.dockInfo.hgsId);
    if (gotNewHgsId) {
      adapter.cacheState.set(CacheState.CACHE_READY);
      adapter.dockInfo = DockInfo.withHgsId(adapter.dockInfo, newHgsId);
    }
    span.status = 2;
    span.setHgIdEmpty(hgsId.isEmpty());
    // Latency is now in epoch milliseconds minus startMillis; a start of 1,000 read at 1,250
    // records 250.
    span.setLatencyMillis(Instant.now().minusMillis(startMillis).toEpochMilli());
    span.build().record();
    UsbDockAdapter.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsId$8", 251, "UsbDockAdapter.java").log("getHgsId returns hgs id with length: %d", hgsId.length());
    return newHgsId;
  }

  /**
   * compose and andThen only delegate to the interface defaults.
   */
  @Override
  public final Function compose(Function function) {
    return Function.super.compose(function);
  }

  @Override
  public final Function andThen(Function function) {
    return Function.super.andThen(function);
  }
}
