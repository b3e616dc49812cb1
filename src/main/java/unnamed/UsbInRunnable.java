/*
 * Reads the dock's incoming data from the IN endpoint and copies each received packet into the
 * piped stream supplied by UsbCommunicationManager. run queues one UsbRequest tagged with a random
 * UUID and polls waitForRequest until that request completes. It then writes the filled bytes to
 * the pipe and repeats while the device is connected and inStopped is clear. Failures are recorded
 * in the manager's event log and as an error code, and are reported to the recovery handler only
 * while the loop is still active.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Usb IN loop to read the incoming data. */
final class UsbInRunnable implements Runnable {

  private final UsbDevice device;
  private final UsbDeviceConnection connection;
  private final UsbEndpoint endpoint;
  private final PipedOutputStream outputStream;
  private final UsbDeviceConnectionManager connectionManager;
  private final FailureCallback recoveryHandler;
  private final DeviceCache deviceMonitor;
  final UsbCommunicationManager manager;

  public UsbInRunnable(
      UsbCommunicationManager manager,
      UsbDevice device,
      UsbDeviceConnection connection,
      UsbEndpoint endpoint,
      PipedOutputStream outputStream,
      UsbDeviceConnectionManager connectionManager,
      FailureCallback recoveryHandler,
      DeviceCache deviceMonitor) {
    this.manager = manager;
    this.device = device;
    this.connection = connection;
    this.endpoint = endpoint;
    this.outputStream = outputStream;
    this.connectionManager = connectionManager;
    this.recoveryHandler = recoveryHandler;
    this.deviceMonitor = deviceMonitor;
  }

  private boolean isActive() {
    return deviceMonitor.isDeviceConnected(device) && !manager.inStopped.get();
  }

  /**
   * Errors are reported only while active, so a stop from disconnect or a detached device ends the
   * loop without a callback.
   */
  private void reportError(ErrorRecoverability cause) {
    if (isActive()) {
      recoveryHandler.onError(cause);
    }
  }

  @Override
  public void run() {
    UsbRequest usbRequest = UsbRequestFactory.create();
    // The UUID lets waitForRequest tell this request's completion apart from any other completion
    // on the connection.
    UUID clientId = UUID.randomUUID();
    // Forces unique value for each session.
    usbRequest.setClientData(clientId);
    try {
      UsbCommunicationManager.logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbInRunnable",
              "run",
              521,
              "UsbCommunicationManager.java")
          .log("UsbInRunnable: Starting.");
      usbRequest.initialize(connection, endpoint);
      // The buffer holds one max-size packet, and only one request is queued at a time.
      ByteBuffer readBuffer = ByteBuffer.allocate(endpoint.getMaxPacketSize());
      WritableByteChannel outputChannel = Channels.newChannel(outputStream);
      UsbCommunicationManager.logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbInRunnable",
              "run",
              528,
              "UsbCommunicationManager.java")
          .log("UsbInRunnable: start reading loop.");
      while (isActive()) {
        UsbCommunicationManager.logger.atInfo()
            .atMostOncePer(TimeUnit.SECONDS)
            .withInjectedLogSite(
                "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbInRunnable",
                "run",
                531,
                "UsbCommunicationManager.java")
            .log("UsbInRunnable: Queuing for data.");
        // clear resets the position and limit, so each packet is read into the buffer from its
        // start.
        readBuffer.clear();
        if (!usbRequest.queue(readBuffer)) {
          manager.eventLog.logError("Error pushing the request to the queue.");
          reportError(ErrorRecoverability.UNRECOVERABLE);
          ErrorReporter.writeDockError(2);
          return;
        }

        // Waits until the queued request completes or the loop is stopped.
        boolean waitResult = false;
        // Each waitForRequest call lasts at most 100 ms, so this loop polls until the request
        // completes or the loop stops being active.
        while (isActive() && !waitResult) {
          waitResult = connectionManager.waitForRequest(clientId);
        }
        // False here means the loop stopped being active before the request completed; the error
        // is logged, and reportError stays silent when the stop came from disconnect or
        // detachment.
        if (!waitResult) {
          manager.eventLog.logError("Error waiting for the request to complete.");
          reportError(ErrorRecoverability.UNRECOVERABLE);
          return;
        }

        UsbCommunicationManager.logger.atInfo()
            .atMostOncePer(TimeUnit.SECONDS)
            .withInjectedLogSite(
                "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbInRunnable",
                "run",
                540,
                "UsbCommunicationManager.java")
            .log("UsbInRunnable: Received data.");
        // flip sets the limit to the position the completed read reached, so only the received
        // bytes go to the pipe.
        readBuffer.flip();
        outputChannel.write(readBuffer);
      }
    } catch (IOException e) {
      // Only the pipe write can throw IOException here, and that failure is reported as
      // recoverable.
      ErrorReporter.writeDockError(6);
      manager.eventLog.logError("Error reading from USB device.", e);
      reportError(ErrorRecoverability.RECOVERABLE);
    } catch (IllegalStateException e) {
      // An IllegalStateException is reported as unrecoverable, unlike a pipe failure.
      manager.eventLog.logError("Error queueing the USB request.", e);
      ErrorReporter.writeDockError(5);
      reportError(ErrorRecoverability.UNRECOVERABLE);
    } finally {
      // The request is closed on every exit, including a normal stop and the early returns.
      usbRequest.close();
    }
  }

}
