package unnamed;

import java.time.Instant;

import java.util.concurrent.TimeoutException;

/**
 * A failure callback used by {@link UsbDockAdapter} while fetching a {@code DockResponse}. Records
 * the failure unless it was caused by a {@link TimeoutException}.
 */
public final class HgsIdCacheFallback implements FailureCallback {
  public final DcsStatusRequest request;
  public final AtomBuilder cacheEntry;
  public final long startMillis;

  public HgsIdCacheFallback(
          DcsStatusRequest request, AtomBuilder cacheEntry, long startMillis) {
    this.request = request;
    this.cacheEntry = cacheEntry;
    this.startMillis = startMillis;
  }

  /**
   * error must be a Throwable, or the casts throw.
   */
  @Override
  public final void onError(Object error) {
    UsbDockAdapter.logger
            .atWarning()
            .withCause((Throwable) error)
            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockAdapter", "lambda$getHgsIdOrCacheIfTimeout$10", 312, "UsbDockAdapter.java")
            .log("Failed to getDockResponseAsync for dockRequest: %s", request.payload);
    // Only the direct cause is checked. A timeout is logged but not recorded, and a null cause is
    // recorded.
    if (!(((Throwable) error).getCause() instanceof TimeoutException)) {
      cacheEntry.status = 5;
      // Latency is now minus startMillis: a start at 1000 ms and a failure at 1250 ms records 250.
      cacheEntry.setLatencyMillis(Instant.now().minusMillis(startMillis).toEpochMilli());
      cacheEntry.build().send();
    }
  }
}
