/*
 * Failure callback that logs the error with its cause and sends the same request again through a
 * new SingleMessageExchange, reusing the executor, timeout and stream id it was built with.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class LegacyProtocolFallback implements FailureCallback {

  public LegacyProtocolFallback(
          ListeningScheduledExecutorService executor,
          Timeout timeout,
          CompletionHandler successCallback,
          String streamId,
          DcsStatusRequest request) {
    this.executor = executor;
    this.timeout = timeout;
    this.callback = successCallback;
    this.streamId = streamId;
    this.request = request;
  }

  @Override
  public final void accept(Object failure) {
    // The failure must be a Throwable; any other object makes this cast throw ClassCastException.
    Throwable error = (Throwable) failure;

    SingleMessageExchange.logger.atSevere().withCause(error).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "lambda$sendDockRequestAsyncWithLegacyProto$9", 184, "SingleMessageExchange.java").log(
        "Failed to send request, retrying with legacy protocol...");

    // Each call starts one new exchange with the same request; its two callbacks wrap the original
    // handler with fixed codes 5 and 4 and do not include this object.
    SingleMessageExchange.create(executor, timeout,
        new DispatchCallback(callback, 5),
        new SwitchCallback(streamId, callback, 4, null),
        request);
  }

  public final ListeningScheduledExecutorService executor;
  public final Timeout timeout;
  public final CompletionHandler callback;
  public final String streamId;
  public final DcsStatusRequest request;
}
