/*
 * Handles a timed-out dock request by falling back to whatever hgs ID the adapter already holds in
 * dockInfo. It logs the timeout with the request payload, then logs whether a cached ID exists. It
 * records the span with status 3, the cached Optional and the latency. It returns that same
 * Optional, which is empty when nothing was cached.
 */
package unnamed;

import com.google.common.base.Function;
import java.time.Instant;

import java.util.concurrent.TimeoutException;

public final class HgsIdTimeoutHandler implements Function {
  public final UsbDockAdapter adapter;
  public final DcsStatusRequest dockRequest;
  public final AtomBuilder span;
  public final long startMillis;

  public HgsIdTimeoutHandler(UsbDockAdapter adapter, DcsStatusRequest dockRequest, AtomBuilder span, long startMillis) {
    this.adapter = adapter;
    this.dockRequest = dockRequest;
    this.span = span;
    this.startMillis = startMillis;
  }

  @Override
  public final Object apply(Object timeout) {
    TimeoutException e = (TimeoutException) timeout;
    UsbDockAdapter.LOG.atSevere().withCause(e).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsIdOrCacheIfTimeout$12", 361, "UsbDockAdapter.java").log("Timed out to getDockResponseAsync for dockRequest: %s", dockRequest.payload);
    // Only the cached ID's length is logged, never its value.
    if (adapter.dockInfo.hgsId.isPresent()) {
      UsbDockAdapter.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsIdOrCacheIfTimeout$12", 365, "UsbDockAdapter.java").log("getHgsIdOrCacheIfTimeout timed out, cached hgs id with length: %d", ((String) adapter.dockInfo.hgsId.get()).length());
    } else {
      UsbDockAdapter.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsIdOrCacheIfTimeout$12", 369, "UsbDockAdapter.java").log("getHgsIdOrCacheIfTimeout timed out, no cached hgs id");
    }
    span.status = 3;
    span.setOptionalHgId(adapter.dockInfo.hgsId);
    span.setLatencyMillis(Instant.now().minusMillis(startMillis).toEpochMilli());
    span.build().record();
    // Returns the cached value without changing cacheState or dockInfo.
    return adapter.dockInfo.hgsId;
  }
}
