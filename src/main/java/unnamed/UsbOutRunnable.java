/*
 * Writes queued outgoing buffers to the dock's OUT endpoint on its handler thread. Each pass takes
 * one buffer from the transmitter behind outgoingBuffer, waiting up to 100 ms when none is queued.
 * It sends the buffer in bulk transfers and retries failed transfers with smaller chunks. After a
 * buffer completes, a zero-length packet may follow, depending on packet-boundary arithmetic. The
 * loop ends when the device detaches, when outStopped is set, or when retries run out.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;

import java.time.Duration;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

/** Usb OUT loop to send commands to the dock. */
final class UsbOutRunnable implements Runnable {

  private final UsbDevice device;
  private final UsbEndpoint endpoint;
  private final RecyclerAdapterBridge outgoingBuffer;
  private final UsbDeviceConnectionManager connectionManager;
  private final FailureCallback recoveryHandler;
  private final DeviceCache deviceMonitor;
  final UsbCommunicationManager manager;

  public UsbOutRunnable(
      UsbCommunicationManager manager,
      UsbDevice device,
      UsbEndpoint endpoint,
      RecyclerAdapterBridge outgoingBuffer,
      UsbDeviceConnectionManager connectionManager,
      FailureCallback recoveryHandler,
      DeviceCache deviceMonitor) {
    this.manager = manager;
    this.device = device;
    this.endpoint = endpoint;
    this.outgoingBuffer = outgoingBuffer;
    this.connectionManager = connectionManager;
    this.recoveryHandler = recoveryHandler;
    this.deviceMonitor = deviceMonitor;
  }

  private boolean isActive() {
    return deviceMonitor.isDeviceConnected(device) && !manager.outStopped.get();
  }

  @Override
  public void run() {
    UsbCommunicationManager.logger.atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbOutRunnable",
            "run",
            438,
            "UsbCommunicationManager.java")
        .log("UsbOutRunnable: Starting.");
    // The polling interval bounds each idle wait, so the loop rechecks isActive regularly while
    // the queue is empty.
    Duration writePollingInterval = Duration.ofMillis(100);

    // Bytes sent since the last full packet boundary; decides when a zero-length packet is sent
    // after a buffer.
    int remainingBlockSize = 0;
    // Read once here; the zero-length-packet arithmetic below takes remainders modulo it.
    int maxPacketSize = endpoint.getMaxPacketSize();
    UsbCommunicationManager.logger.atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbOutRunnable",
            "run",
            444,
            "UsbCommunicationManager.java")
        .log("UsbOutRunnable: start writing loop.");
    writeLoop:
    while (isActive()) {
      UsbCommunicationManager.logger.atInfo()
          .atMostOncePer(TimeUnit.SECONDS)
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbOutRunnable",
              "run",
              447,
              "UsbCommunicationManager.java")
          .log("UsbOutRunnable: Checking for outgoing data.");

      // Takes the next pending buffer, waiting up to one polling interval for data.
      ProtobufTransmitter transmitter = (ProtobufTransmitter) outgoingBuffer.delegate;
      byte[] transmitBuffer;
      // The queue, inFlight and the timed wait are all handled under transmitter.lock.
      synchronized (transmitter.lock) {
        // At most one full timed wait happens per pass: an interrupt goes back to recheck the
        // condition, while a normal return or a timeout breaks out.
        while (!transmitter.closed.get() && transmitter.queue.isEmpty()) {
          try {
            transmitter.lock.wait(writePollingInterval.toMillis());
          } catch (InterruptedException e) {
            continue;
          }
          break;
        }
        // An empty array means no data and leads to the "No data yet" path at the bottom of the
        // loop.
        if (transmitter.queue.isEmpty()) {
          transmitBuffer = new byte[0];
        } else {
          // The buffer is taken from the end of the queue, and its bytes are copied out and the
          // stream reset before the lock is released.
          ByteArrayOutputStream stream = (ByteArrayOutputStream) transmitter.queue.removeLast();
          // inFlight drops by the size of the stream taken out.
          transmitter.inFlight = transmitter.inFlight - stream.size();
          transmitBuffer = stream.toByteArray();
          stream.reset();
        }
      }
      if (transmitBuffer.length != 0) {
        // Once the loop is stopped, a buffer already removed from the queue is not sent.
        if (manager.outStopped.get()) {
          UsbCommunicationManager.logger.atInfo()
              .withInjectedLogSite(
                  "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbOutRunnable",
                  "run",
                  457,
                  "UsbCommunicationManager.java")
              .log("UsbOutRunnable: disconnected while waiting for data.");
          return;
        }

        // Sends the buffer in chunks; a failed transfer is retried, halving the chunk size while it
        // is above 512 bytes, and the attempt count restarts after every successful chunk.
        int length = transmitBuffer.length;
        int size = length;
        int offset = 0;
        // Each failure costs one attempt. A success sets attempt to 0, and the loop increment then
        // makes it 1, so after a success the following chunks can fail up to 11 times in a row
        // before the loop gives up.
        for (int attempt = 0; attempt < 12; attempt++) {
          int payloadSentSize =
              connectionManager.connection.bulkTransfer(endpoint, transmitBuffer, offset, size, 0);
          UsbCommunicationManager.logger.atInfo()
              .withInjectedLogSite(
                  "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbDeviceConnectionManager",
                  "sendBulkTransfer",
                  384,
                  "UsbCommunicationManager.java")
              .log("sendBulkTransfer: transferred %d of %d. (Attempt %d)", payloadSentSize, size, attempt);
          if (payloadSentSize <= 0) {
            UsbCommunicationManager.logger.atSevere()
                .withInjectedLogSite(
                    "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbDeviceConnectionManager",
                    "sendBulkTransfer",
                    389,
                    "UsbCommunicationManager.java")
                .log("Error transmitting data to dock, retry.");
            // Example: a 2000-byte buffer that fails twice drops to 1000 and then to 500 bytes,
            // and at 512 or less the size stays fixed.
            if (size > 512) {
              size >>= 1;
            }
          } else {
            int previousSize = size;
            offset += payloadSentSize;
            if (offset == length) {
              remainingBlockSize =
                      (remainingBlockSize + length) % maxPacketSize; // treat it equals to maxPacketSize evenly division as 0 remaining block size.
              UsbCommunicationManager.logger.atInfo()
                      .withInjectedLogSite(
                              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbOutRunnable",
                              "run",
                              472,
                              "UsbCommunicationManager.java")
                      .log("remainingBlockSize: %d", remainingBlockSize);
              // With maxPacketSize 64, a 100-byte buffer leaves 36 and skips the zero-length
              // packet. A following 28-byte buffer brings the count to 0 and sends one. Any buffer
              // whose length is a multiple of 64 always sends one.
              if (remainingBlockSize != 0 && length % maxPacketSize != 0) {
                continue writeLoop;
              }

              // A failed zero-length packet is only logged; the count resets either way, and the
              // loop moves on to the next buffer.
              if (connectionManager.connection.bulkTransfer(endpoint, new byte[0], 0, 0, 0) >= 0) {
                remainingBlockSize = 0;
              } else {
                manager.eventLog.logError("UsbOutRunnable: Error transmitting zero-length packet.");
                remainingBlockSize = 0;
              }

              continue writeLoop;
            }
            // The next chunk covers the rest of the buffer but never grows beyond the previous
            // chunk: a 4000-byte buffer cut to 2000 that sends 1000 leaves 3000 to go, capped at
            // 2000.
            size = length - offset;
            if (previousSize <= size) {
              size = previousSize;
            }
            attempt = 0;
          }
        }

        // Reached once the attempts run out; the handler is called only while still active, and
        // this loop ends either way.
        manager.eventLog.logError("UsbOutRunnable: Error transmitting data.");
        if (isActive()) {
          recoveryHandler.onError(ErrorRecoverability.RECOVERABLE);
        }
        return;
      }

      UsbCommunicationManager.logger.atInfo()
          .atMostOncePer(TimeUnit.SECONDS)
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$UsbOutRunnable",
              "run",
              451,
              "UsbCommunicationManager.java")
          .log("UsbOutRunnable: No data yet, continue to request more.");
    }
  }
}
