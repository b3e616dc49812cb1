/*
 * Turns a dock response into the adapter's hgs ID and records the span for that fetch. The ID is
 * read from the configuration packed in the response payload and compared with the ID already held
 * in the adapter's dockInfo. Only when the two differ is the new ID stored there and the cache
 * marked ready. The span then gets status 2, whether the ID is empty, and the elapsed latency, and
 * the ID is returned wrapped in an Optional.
 */
package unnamed;

import com.google.common.base.Function;
import java.time.Instant;
import java.util.Optional;

public final class HgsIdFetchResponseHandler implements Function {
  public final UsbDockAdapter adapter;
  public final AtomBuilder span;
  public final long startMillis;

  public HgsIdFetchResponseHandler(UsbDockAdapter adapter, AtomBuilder span, long startMillis) {
    this.adapter = adapter;
    this.span = span;
    this.startMillis = startMillis;
  }

  @Override
  public final Object apply(Object arg) {
    DockResponse response = (DockResponse) arg;
    UsbDockAdapter.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsIdOrCacheIfTimeout$11", 332, "UsbDockAdapter.java").log("Received getHgsIdOrCacheIfTimeout response.");
    String hgsId;
    try {
      // Any other response case unpacks the default Any. A parse failure is rethrown as
      // ConfigParseException, so this span is never recorded here.
      MessageTypeRegistry nestDockConfiguration = (MessageTypeRegistry) ProtoUtils.unpack(response.payloadCase == 6 ? (Any) response.payload : Any.DEFAULT_INSTANCE, MessageTypeRegistry.DEFAULT_INSTANCE);
      hgsId = (nestDockConfiguration.payloadCase == 1 ? (ToggleSettings) nestDockConfiguration.payload : ToggleSettings.DEFAULT_INSTANCE).hgsId;
    } catch (InvalidProtocolBufferException e) {
      throw new ConfigParseException("Failed to parse NestDockConfiguration", e);
    }
    // The result is always present, so an empty string from the device still counts as a present
    // ID.
    Optional newHgsId = Optional.of(hgsId);
    // An equal ID leaves cacheState and dockInfo untouched; for example, a cached "abc" and a
    // fetched "abc" skip the update.
    boolean gotNewHgsId = !newHgsId.equals(adapter.dockInfo.hgsId);
    if (gotNewHgsId) {
      adapter.cacheState.set(CacheState.CACHE_READY);
      adapter.dockInfo = DockInfo.withHgsId(adapter.dockInfo, newHgsId);
    }
    UsbDockAdapter.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsIdOrCacheIfTimeout$11", 349, "UsbDockAdapter.java").log("getHgsIdOrCacheIfTimeout returns hgs id with length: %d", hgsId.length());
    span.status = 2;
    span.setHgIdEmpty(hgsId.isEmpty());
    span.setLatencyMillis(Instant.now().minusMillis(startMillis).toEpochMilli());
    span.build().record();
    return newHgsId;
  }
}
