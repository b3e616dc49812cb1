/*
 * Wraps the device connection shared by the IN and OUT loops of one link and matches completed USB
 * requests to the request a caller queued. waitForRequest blocks in requestWait for at most
 * REQUEST_WAIT. It returns true only when the completed request carries the caller's UUID. A
 * timeout, a null completion or another request's completion all give false.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbRequest;

import java.time.Duration;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class UsbDeviceConnectionManager {

  /**
   * Bounds each wait to 100 ms, so a caller polling in a loop can recheck its stop condition
   * between waits.
   */
  private static final Duration REQUEST_WAIT = Duration.ofMillis(100);

  public final UsbDeviceConnection connection;
  private final FailureCallback recoveryHandler;

  public UsbDeviceConnectionManager(
      UsbDeviceConnection connection, FailureCallback recoveryHandler) {
    this.connection = connection;
    this.recoveryHandler = recoveryHandler;
  }

  /** Waits briefly for a queued request; returns true if it is the one tagged with {@code clientData}. */
  public boolean waitForRequest(UUID clientData) {
    UsbRequest completedRequest;
    try {
      completedRequest = connection.requestWait(REQUEST_WAIT.toMillis());
    } catch (TimeoutException e) {
      return false;
    }

    // A null completion counts as an error: it is recorded and reported to the handler as
    // recoverable, unlike a plain timeout, which returns false silently.
    if (completedRequest == null) {
      UsbCommunicationManager.logger.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbDeviceConnectionManager",
              "waitForRequest",
              342,
              "UsbCommunicationManager.java")
          .log("Error waiting for request");
      ErrorReporter.writeDockError(1);
      recoveryHandler.onError(ErrorRecoverability.RECOVERABLE);
      return false;
    } else if (clientData.equals(completedRequest.getClientData())) {
      UsbCommunicationManager.logger.atInfo()
          .atMostOncePer(TimeUnit.SECONDS)
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbDeviceConnectionManager",
              "waitForRequest",
              353,
              "UsbCommunicationManager.java")
          .log("Completed request returned from wait.");
      return true;
    }

    // A completion tagged with a different UUID is recorded as an error but is not passed to the
    // handler.
    UsbCommunicationManager.logger.atWarning()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbDeviceConnectionManager",
            "waitForRequest",
            357,
            "UsbCommunicationManager.java")
        .log("Error, unexpected non-matching request.");
    ErrorReporter.writeDockError(7);
    return false;
  }
}
