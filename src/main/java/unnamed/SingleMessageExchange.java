/*
 * Runs one request-response exchange with the dock over a stream opened when the exchange is
 * built. The static factories wrap the failure callback with the caller's stack frame and send the
 * request at once, so every exchange they return is already in flight. The exchange registers
 * itself as the stream's listener. Responses and stream closure are handed to tasks on the
 * executor, and an optional timeout schedules one more task. responseFuture carries the outcome,
 * and isDone reports whether it has completed.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.time.Duration;
import java.util.Optional;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** A single message exchange with a dock over a {@link MessageStream}, with an optional timeout. */
public final class SingleMessageExchange implements StreamListener {

  public static final GoogleLogger logger =
      GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange");
  private static final Duration STATUS_SENSOR_TIMEOUT = Duration.ofMinutes(20);
  public final MessageStream stream;
  public final FailureCallback successCallback;
  public final FailureCallback failureCallback;
  /**
   * Failed here with an IOException when the stream rejects the send; isDone reads its state.
   */
  public final SettableFuture responseFuture = SettableFuture.create();
  private final ListeningScheduledExecutorService executor;
  private final ListenableFutureTracker futureTracker;
  /**
   * Holds a Duration when present; when empty, no timeout task is scheduled after sending.
   */
  private final Optional timeout;

  private SingleMessageExchange(
      ListeningScheduledExecutorService executor,
      Timeout dockCommunication,
      FailureCallback success,
      FailureCallback failure,
      Optional timeout) {
    this.executor = executor;
    this.futureTracker = new ListenableFutureTracker(executor);
    this.successCallback = success;
    this.failureCallback = failure;
    // The stream is opened here, once per exchange, before sendRequest attaches this exchange as
    // its listener.
    this.stream = dockCommunication.openStream();
    this.timeout = timeout;
  }

  /** Create a new message exchange using the default dontcare and dispatch callbacks. */
  static SingleMessageExchange create(
      ListeningScheduledExecutorService executor, Timeout dockCommunication, DcsStatusRequest request) {
    // Frame 1 is the method that called this create; its text labels the failure callback so a
    // failure can be traced to its call site.
    StackTraceElement callerTrace = new Throwable().getStackTrace()[1];
    FailureCallback success = ResultHandler.IGNORE_DOCK_RESPONSE;
    FailureCallback failure = new DispatchCallback(callerTrace.toString(), 3);
    return create(executor, dockCommunication, success, failure, request);
  }

  /**
   * Create a new message exchange.
   *
   * <p>Creates a message exchange with the specified callbacks and sends the request right away.
   *
   * @param executor {@link ListeningScheduledExecutorService} to invoke executors on.
   * @param dockCommunication {@link Timeout} providing the stream for the exchange.
   * @param request {@link DcsStatusRequest} with request contents for the exchange.
   * @return {@link SingleMessageExchange} object for tracking the exchange.
   */
  public static SingleMessageExchange create(
      ListeningScheduledExecutorService executor,
      Timeout dockCommunication,
      FailureCallback callback,
      FailureCallback failureCallback,
      DcsStatusRequest request) {
    // When reached through the three-argument create, frame 1 is that create method itself rather
    // than its caller.
    StackTraceElement callerTrace = new Throwable().getStackTrace()[1];
    FailureCallback wrappedCallback =
        new SwitchCallback(callerTrace.toString(), failureCallback, 3, null);
    SingleMessageExchange exchange =
        new SingleMessageExchange(
            executor, dockCommunication, callback, wrappedCallback, Optional.empty());
    // Sending happens inside the factory, so a caller never gets an exchange whose request has not
    // been attempted.
    exchange.sendRequest(request);

    return exchange;
  }

  /** Create a new message exchange with a timeout. */
  static SingleMessageExchange createWithTimeout(
      ListeningScheduledExecutorService executor,
      Timeout dockCommunication,
      FailureCallback success,
      FailureCallback failure,
      DcsStatusRequest request,
      Duration timeoutDuration) {
    StackTraceElement callerTrace = new Throwable().getStackTrace()[1];
    FailureCallback wrappedFailure =
        new SwitchCallback(callerTrace.toString(), failure, 5, null);
    SingleMessageExchange exchange =
        new SingleMessageExchange(
            executor, dockCommunication, success, wrappedFailure, Optional.of(timeoutDuration));
    exchange.sendRequest(request);
    return exchange;
  }

  private void sendRequest(DcsStatusRequest request) {
    // The listener is set before sending so that a response arriving right away is delivered to
    // this exchange.
    stream.setListener(this);
    if (!stream.sendRequest(request)) {
      logger.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange",
              "sendRequest",
              232,
              "SingleMessageExchange.java")
          .log("Failed to send request.");
      // On a rejected send the listener is detached, the wrapped failure callback gets the
      // IOException, responseFuture fails with that same exception, and no timeout is scheduled.
      stream.clearListener();
      IOException e = new IOException("Failed to send request.");
      failureCallback.onError(e);
      responseFuture.setException(e);
      return;
    }
    if (!timeout.isEmpty()) {
      // The delay counts whole seconds because toSeconds truncates: a 1500 ms timeout fires after
      // 1 s, and a 500 ms one fires after 0 s.
      futureTracker.trackFuture(executor.schedule(new SwitchRunnable(this, 9), ((Duration) timeout.get()).toSeconds(), TimeUnit.SECONDS));
    }
  }

  boolean isDone() {
    return responseFuture.isDone() || responseFuture.isCancelled();
  }

  @Override
  public void onStreamClosed(MessageStream stream, int reason) {
    // Closure handling, with its reason, runs as a task on the executor, and its future is tracked
    // alongside the timeout task.
    futureTracker.trackFuture(
        executor.submit(
            new StreamTask(this, stream,
                reason, 8)));
  }

  @Override
  public void onResponse(MessageStream stream, DockResponse response, int remainingMessageCount) {
    // Each response, together with remainingMessageCount, is processed as a separate task on the
    // executor.
    futureTracker.trackFuture(
        executor.submit(
            new ExchangeTask(this, stream, response,
                remainingMessageCount, 0)));
  }
}
