/*
 * Opens and tears down the USB link to the dock and runs two IO loops on dedicated handler
 * threads. connect refuses a second link and grants USB permission if it is missing. It then calls
 * connectAfterGrantingUsbPermission, after a short delay when permission had to be granted. That
 * method opens the device, selects, claims and resets the dock's interface, finds its IN and OUT
 * endpoints, and posts a writer and a reader to the two threads. The loops run until the device
 * detaches or disconnect sets the stop flags they poll. connection holds the handles of the active
 * link.
 */
package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;

import java.io.PipedOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager class for any low level communication over USB.
 *
 * <p>It handles opening/closing a UsbDeviceConnection and setting up IO loops with an assigned
 * UsbRequest to send/receive data for that device.
 */
final class UsbCommunicationManager {

  public static final GoogleLogger logger =
      GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager");
  private static final Duration connectDelay = Duration.ofMillis(500);
  /**
   * Set when connectAfterGrantingUsbPermission finds the permission still missing; nothing in this
   * class clears it.
   */
  public final AtomicBoolean permissionDenied = new AtomicBoolean(false);
  /**
   * Polled by the IN loop on every pass, and true makes it exit. It is cleared just before the
   * loops are posted and set by disconnect.
   */
  public final AtomicBoolean inStopped;
  /**
   * Plays the same role for the OUT loop, which also checks it after taking a buffer, so a pending
   * write is dropped once the loop is stopped.
   */
  public final AtomicBoolean outStopped;
  public final DockEventLog eventLog;
  private final ListeningScheduledExecutorService scheduler;
  private final UsbManager usbManager;
  private final HandlerThread outThread;
  private final HandlerThread inThread;
  private final FailureCallback errorHandler;
  private final DeviceCache deviceChecker;
  /**
   * Non-null from the end of a successful connectAfterGrantingUsbPermission until disconnect;
   * connect refuses a new link while it is set.
   */
  private UsbConnectionHandles connection;

  /** Stops the IO loops and closes the active connection, if any. */
  public synchronized void disconnect() {
    // Pending loop posts are removed and the device connection is closed. A loop that is already
    // running notices the stop through the flags set below, which are set even when no link is
    // open.
    if (connection != null) {
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$Disconnector",
              "disconnect",
              292,
              "UsbCommunicationManager.java")
          .log("Stop communication to the dock.");
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$Disconnector",
              "disconnect",
              293,
              "UsbCommunicationManager.java")
          .log("Communication (out) is running.");

      ((Handler) connection.outHandler).removeCallbacks((Runnable) connection.outRunnable);
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager$Disconnector",
              "disconnect",
              295,
              "UsbCommunicationManager.java")
          .log("Communication (in) is running.");

      ((Handler) connection.inHandler).removeCallbacks((Runnable) connection.inRunnable);

      ((UsbDeviceConnection) connection.deviceConnection).close();
    }

    outStopped.set(true);
    inStopped.set(true);
    // Clearing the handles lets the next connect call open a new link.
    this.connection = null;
  }

  /**
   * Both threads are started here, so they must not have been started before: Thread.start throws
   * on a second start.
   */
  public UsbCommunicationManager(
          ListeningScheduledExecutorService scheduler,
          UsbManager usbManager,
          HandlerThread usbOutThread,
          HandlerThread usbInThread,
          ComponentHolder eventLogFactory,
          FailureCallback errorHandler,
          DeviceCache deviceChecker) {

    logger.atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
            "<init>",
            94,
            "UsbCommunicationManager.java")
        .log("UsbCommunicationManager initialization!");
    this.scheduler = scheduler;
    this.usbManager = usbManager;
    // This event log is shared with the loops, which record their errors through manager.eventLog.
    this.eventLog = eventLogFactory.forClass(this.getClass());

    logger.atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
            "<init>",
            100,
            "UsbCommunicationManager.java")
        .log("Start usbOutThread and usbInThread");
    this.outThread = usbOutThread;
    this.inThread = usbInThread;

    this.outStopped = new AtomicBoolean(false);
    this.inStopped = new AtomicBoolean(false);
    this.errorHandler = errorHandler;
    this.deviceChecker = deviceChecker;
    outThread.start();
    inThread.start();
  }

  /**
   * Connect to the given USB device, granting the USB permission first if it is missing. Completes
   * with false if a connection is already active.
   */
  public synchronized ListenableFuture connect(
      UsbDevice usbDevice, RecyclerAdapterBridge outgoingBuffer, PipedOutputStream outputStream) {
    // A second connect while a link is up completes with false at once and leaves the existing
    // link untouched.
    if (connection != null) {
      logger.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connect",
              121,
              "UsbCommunicationManager.java")
          .log("Communication is already active with dock.");
      return Futures.immediateFuture(false);
    }

    if (!usbManager.hasPermission(usbDevice)) {
      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connect",
              126,
              "UsbCommunicationManager.java")
          .log("Missing USB permission, granting.");
      // After the grant, the connection attempt is delayed by connectDelay (500 ms) on the
      // scheduler, and the returned future carries its boolean result.
      usbManager.grantPermission(usbDevice, "com.google.android.apps.nest.dockmanager.app");
      return scheduler.schedule(
          () -> connectAfterGrantingUsbPermission(usbDevice, outgoingBuffer, outputStream),
          connectDelay.toMillis(),
          TimeUnit.MILLISECONDS);
    }

    // When permission is already held, the attempt runs on the calling thread under this object's
    // lock, and its result is wrapped in a completed future.
    return Futures.immediateFuture(
        connectAfterGrantingUsbPermission(usbDevice, outgoingBuffer, outputStream));
  }

  /**
   * Returns false on any failed step, closing the connection if it was opened, and true once both
   * loops are posted. Unlike connect it is not synchronized, and the delayed call from connect runs
   * on the scheduler.
   */
  public boolean connectAfterGrantingUsbPermission(
      UsbDevice usbDevice, RecyclerAdapterBridge outgoingBuffer, PipedOutputStream outputStream) {
    // Checked again because the delayed path relies on the grant having taken effect within
    // connectDelay.
    if (!usbManager.hasPermission(usbDevice)) {
      logger.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              145,
              "UsbCommunicationManager.java")
          .log("Unable to obtain permission for USB device.");
      permissionDenied.set(true);
      return false;
    }

    logger.atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
            "connectAfterGrantingUsbPermission",
            150,
            "UsbCommunicationManager.java")
        .log("Initialize dock connection.");
    // If the device checker no longer reports the device as connected, this returns false without
    // opening anything.
    if (!deviceChecker.isDeviceConnected(usbDevice)) {
      logger.atSevere()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              153,
              "UsbCommunicationManager.java")
          .log(
              "Lost device connection: {name=%s, id=%s}",
              usbDevice.getDeviceName(), usbDevice.getDeviceId());
      return false;
    }

    // openDevice returns null on failure, and in that case there is nothing to close.
    UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
    if (usbDeviceConnection == null) {
      logger.atSevere()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              159,
              "UsbCommunicationManager.java")
          .log("Failed to open connection.");
      return false;
    }
    logger.atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
            "connectAfterGrantingUsbPermission",
            162,
            "UsbCommunicationManager.java")
        .log("Connection opened.");

    // Target interface: the one with the vendor-specific class, subclass 89 and protocol 1.
    UsbInterface selectedInterface = null;
    // The first matching interface in index order is used; if none matches, the connection is
    // closed and false is returned.
    for (int idx = 0; idx < usbDevice.getInterfaceCount(); idx++) {
      UsbInterface currentInterface = usbDevice.getInterface(idx);
      if (currentInterface.getInterfaceClass() == UsbConstants.USB_CLASS_VENDOR_SPEC
          && currentInterface.getInterfaceSubclass() == 89
          && currentInterface.getInterfaceProtocol() == 1) {
        selectedInterface = currentInterface;
        break;
      }
    }

    if (selectedInterface == null) {
      logger.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              177,
              "UsbCommunicationManager.java")
          .log("Unable to find compatible USB interface");
      usbDeviceConnection.close();
      return false;
    }

    // force=true asks Android to detach any kernel driver bound to the interface before claiming
    // it.
    if (!usbDeviceConnection.claimInterface(selectedInterface, /* force= */ true)) {
      logger.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              182,
              "UsbCommunicationManager.java")
          .log("Unable to claim USB interface");
      usbDeviceConnection.close();
      return false;
    }

    // If setInterface fails, the control transfer is skipped and execution falls through to the
    // failure branch at the end, which closes the connection and returns false.
    if (!usbDeviceConnection.setInterface(selectedInterface)) {
      logger.atSevere()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              188,
              "UsbCommunicationManager.java")
          .log("Failed to reset the interface.");
    } else if (usbDeviceConnection.controlTransfer(
            /* requestType= */ 1,
            /* request= */ 11,
            /* value= */ 0,
            /* index= */ selectedInterface.getId(),
            /* buffer= */ null,
            /* offset= */ 0,
            /* length= */ 0,
            /* timeout= */ 1000)
        >= 0) {
      // Find IN and OUT endpoint for chosen interface.
      UsbEndpoint usbInEndpoint = null;
      UsbEndpoint usbOutEndpoint = null;
      // The loop does not stop at the first match, so if several endpoints share a direction, the
      // last one found is used.
      for (int idx = 0; idx < selectedInterface.getEndpointCount(); idx++) {
        UsbEndpoint currentEndpoint = selectedInterface.getEndpoint(idx);
        if (currentEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
          usbInEndpoint = currentEndpoint;
        } else if (currentEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
          usbOutEndpoint = currentEndpoint;
        }
      }
      // Both directions are required because each loop needs its own endpoint.
      if (usbInEndpoint == null || usbOutEndpoint == null) {
        logger.atWarning()
            .withInjectedLogSite(
                "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
                "connectAfterGrantingUsbPermission",
                217,
                "UsbCommunicationManager.java")
            .log("Unable to find both IN and OUT endpoints.");
        usbDeviceConnection.close();
        return false;
      }

      logger.atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
              "connectAfterGrantingUsbPermission",
              221,
              "UsbCommunicationManager.java")
          .log("Posting IO loops to IN and OUT worker threads.");
      // The handlers are bound to the two threads' loopers, so each loop runs on its own thread
      // and a blocked read does not hold up writes.
      Handler threadHandlerForOut = new Handler(this.outThread.getLooper());
      Handler threadHandlerForIn = new Handler(this.inThread.getLooper());
      // One connection manager is shared by both loops: the IN loop waits for requests through it,
      // and the OUT loop sends bulk transfers on its connection.
      UsbDeviceConnectionManager connectionManager =
          new UsbDeviceConnectionManager(
              usbDeviceConnection, errorHandler);
      Runnable outRunnable =
          new UsbOutRunnable(
              this,
              usbDevice,
              usbOutEndpoint,
              outgoingBuffer,
              connectionManager,
              errorHandler,
              deviceChecker);
      Runnable inRunnable =
          new UsbInRunnable(
              this,
              usbDevice,
              usbDeviceConnection,
              usbInEndpoint,
              outputStream,
              connectionManager,
              errorHandler,
              deviceChecker);
      // The flags are reset before posting because disconnect leaves them true, and a loop started
      // with its flag set would exit on its first check.
      outStopped.set(false);
      inStopped.set(false);
      // The handles are stored before posting so that disconnect can remove the posts and close
      // the connection.
      connection =
          new UsbConnectionHandles(
              usbDeviceConnection,
              outRunnable,
              inRunnable,
              threadHandlerForOut,
              threadHandlerForIn);

      // After these posts the method returns at once, while the loops keep running on their
      // threads.
      threadHandlerForOut.post(outRunnable);
      threadHandlerForIn.post(inRunnable);

      return true;
    }
    // Reached when setInterface fails or the control transfer returns a negative value; the opened
    // connection is closed.
    logger.atSevere()
        .withInjectedLogSite(
            "com/google/android/apps/nest/dockmanager/app/device/UsbCommunicationManager",
            "connectAfterGrantingUsbPermission",
            201,
            "UsbCommunicationManager.java")
        .log("Failed to control transfer for the interface.");
    usbDeviceConnection.close();
    return false;
  }
}
