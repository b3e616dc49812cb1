/*
 * Applies one stream response and its state code to a target chosen by kind: a single-message
 * exchange for 0, an update transfer for any other kind. Each path drops the response with a
 * warning when the target is not expecting it or is tied to another stream object. Otherwise it
 * branches on the state: 1 is success, 2 is pending data, and anything else is failure.
 */
package unnamed;

import android.content.SharedPreferences;

import java.time.Instant;
import java.util.Optional;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ExchangeTask implements Runnable {

  /**
   * kind must match target's class: run casts target to SingleMessageExchange for 0 and to
   * OtaManager otherwise, so a mismatch throws ClassCastException.
   */
  public ExchangeTask(Object target, MessageStream stream, DockResponse response,
               int state, int kind) {
    this.kind = kind;
    this.target = target;
    this.stream = stream;
    this.response = response;
    this.state = state;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        final SingleMessageExchange exchange = (SingleMessageExchange) target;
        final MessageStream stream = this.stream;
        final DockResponse response = this.response;
        int currentState = state;
        // A finished exchange is checked first, so a late message is logged as such even when it
        // arrives on the right stream.
        if (exchange.isDone()) {
          String streamId = stream.streamId;
          String stateName = StreamStates.name(currentState);
          // State 0 is never accepted: throw null raises NullPointerException, which ends the task
          // before the warning is logged.
          if (currentState == 0) {
            throw null;
          }
          SingleMessageExchange.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "newResponseInternal", 275, "SingleMessageExchange.java")
              .log("Unexpected message after done, stream id: %s, state: %s",
                  streamId, stateName);
        } else if (exchange.stream != stream) {
          // Streams are compared by reference, so another stream object with the same id is still
          // rejected.
          SingleMessageExchange.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "newResponseInternal", 281, "SingleMessageExchange.java")
              .log(
                  "Received a new DockResponse for an incorrect stream: %s, correct: %s. Ignoring.",
                  stream.streamId, exchange.stream.streamId);
        } else {
          // The listener is cleared before the state is examined, so it is removed on success and
          // on failure alike.
          exchange.stream.clearListener();

          if (currentState == 0) {
            throw null;
          }

          // Turns the state into a zero-based index: state 1 gives 0 (success), state 2 gives 1
          // (MORE_PENDING, rejected), and state 3, for example, gives 2, a connection error.
          int index = currentState - 1;
          switch (index) {
            case 0: {
              // The success callback runs before the future is set, so it sees the response before
              // anything waiting on the future.
              exchange.successCallback.accept(response);
              exchange.responseFuture.set(response);
              break;
            }
            case 1: {
              String message =
                  String.format("Unsupported MORE_PENDING, stream id: %s, state: %s",
                      stream.streamId, StreamStates.name(currentState));
              SingleMessageExchange.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "newResponseInternal", 295, "SingleMessageExchange.java")
                  .log("Unsupported MORE_PENDING, stream id: %s, state: %s",
                      stream.streamId, StreamStates.name(currentState));
              IOException exception = new IOException(message);
              exchange.failureCallback.accept(exception);
              exchange.responseFuture.setException(exception);
              break;
            }
            default: {
              String message =
                  String.format("Stream connection error: stream id: %s, state: %s",
                      stream.streamId, StreamStates.name(currentState));
              SingleMessageExchange.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/SingleMessageExchange", "newResponseInternal", 307, "SingleMessageExchange.java")
                  .log("Stream connection error: stream id: %s, state: %s",
                      stream.streamId, StreamStates.name(currentState));

              IOException exception = new IOException(message);
              exchange.failureCallback.accept(exception);
              exchange.responseFuture.setException(exception);
              break;
            }
          }
        }
        break;
      default:
        final OtaManager otaManager = (OtaManager) target;
        final MessageStream pushStream = this.stream;
        final DockResponse pushResponse = this.response;
        int pushState = state;
        // A null pushStream means no transfer is active; otherwise the response must arrive on
        // that very stream object.
        MessageStream omahaRequest = otaManager.pushStream;
        if (omahaRequest == null) {
          OtaManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "newResponseInternal", 238, "OtaManager.java")
              .log("Stream response while update inactive: %s", pushStream.streamId);
        } else if (omahaRequest != pushStream) {
          OtaManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "newResponseInternal", 243, "OtaManager.java")
              .log("Received a new DockResponse for an incorrect stream: %s, correct: %s",
                  pushStream.streamId, otaManager.pushStream.streamId);
        } else {
          // stageTasks advances for every response on the active stream, even one whose state 0 is
          // rejected just after.
          otaManager.stageTasks.advance();

          if (pushState == 0) {
            throw null;
          }

          int index = pushState - 1;
          switch (index) {
            case 0:
              OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleResponseDuringPush", 656, "OtaManager.java").log(
                  "Successfully transferred update.");
              DockSettingsManager settings = otaManager.settings;
              // Instant.now is read once so the stored and the logged epoch seconds match; apply
              // saves the preference asynchronously.
              Instant now = Instant.now();
              SharedPreferences.Editor editor = settings.preferences.edit();
              editor.putLong("ota-transfer-timestamp", now.getEpochSecond());
              editor.apply();
              DockSettingsManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "saveLastOtaTransferTimestamp", 172, "DockSettingsManager.java")
                  .log("Saved OTA transfer timestamp: %d", now.getEpochSecond());
              otaManager.inactivate(false);
              OtaEvents.report(1);

              // If an exchange is running, its pending future completes with true; otherwise a
              // SwitchRunnable with code 3 is scheduled after haltDelay, converted to seconds, and
              // kept in checkTasks.
              if (otaManager.isExchangeRunning()) {
                otaManager.pendingFuture.set(Optional.of(true));
              } else {
                otaManager.checkTasks.add(
                    otaManager.scheduler.schedule(new SwitchRunnable(target, 3), otaManager.haltDelay.toSeconds(), TimeUnit.SECONDS));
              }
              break;
            case 1:
              otaManager.getNextBytes();
              break;
            default:
              // The error text is used only when payload case 5 holds it; any other payload is
              // logged with an empty message before the restart.
              String errMessage = pushResponse.payloadCase == 5
                      ? (String) pushResponse.payload
                      : "";
              OtaManager.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "handleResponseDuringPush", 675, "OtaManager.java")
                  .log("Failed to send update: %s", errMessage);
              OtaEvents.report(0);
              otaManager.restartOnError(false);
              break;
          }
        }
        break;
    }
  }

  private final int kind;

  public final Object target;
  public final MessageStream stream;
  public final DockResponse response;
  public final int state;
}
