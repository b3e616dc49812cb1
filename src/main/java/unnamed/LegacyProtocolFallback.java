package unnamed;

/**
 * Failure handler that logs the error and then sends the same request again through
 * SingleMessageExchange.create with new callbacks.
 */
public final class LegacyProtocolFallback implements FailureCallback {

  public LegacyProtocolFallback(
          TaskExecutor transport,
          Timeout timeout,
          CompletionHandler successCallback,
          String streamId,
          DcsStatusRequest request) {
    // Field names differ from the parameters. request holds the transport, destination the
    // timeout, path the stream ID and sink the request.
    this.executor = transport;
    this.timeout = timeout;
    this.callback = successCallback;
    this.streamId = streamId;
    this.request = request;
  }

  @Override
  public final void accept(Object o) {
    TaskExecutor request = this.executor;
    Timeout destination = this.timeout;
    CompletionHandler callback = this.callback;
    String path = this.streamId;
    DcsStatusRequest sink = this.request;
    Throwable error = (Throwable) o;

    SingleMessageExchange.logger.atSevere().withCause(error).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "lambda$sendDockRequestAsyncWithLegacyProto$9", 184, "SingleMessageExchange.java").log(
        "Failed to send request, retrying with legacy protocol...");

    // The caller's callback and stream ID are passed into the new exchange's callbacks rather than
    // to this handler.
    SingleMessageExchange.create(request, destination,
        new DispatchCallback(callback, 5),
        new SwitchCallback(path, callback, 4, null),
        sink);
  }

  public final TaskExecutor executor;
  public final Timeout timeout;
  public final CompletionHandler callback;
  public final String streamId;
  public final DcsStatusRequest request;
}
