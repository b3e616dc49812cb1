/*
 * Runs once the USB connect future completes, receiving its Boolean result. On false it tears the
 * manager down and reports an error. On true it builds the protocol layer, starts
 * DockInitialization and reports CONNECTED. It writes dockCommunication, messageDispatcher and
 * dockInitialization into the owning DeviceConnectionManager, where startServices and
 * NetworkChangeListener read them.
 */
package unnamed;

import android.os.Build;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;

public final class UsbConnectedCallback implements Function {
    public final DeviceConnectionManager owner;
    public final ProtobufReceiver receiver;
    public final ProtobufTransmitter transmitter;

    public UsbConnectedCallback(DeviceConnectionManager owner, ProtobufReceiver receiver, ProtobufTransmitter transmitter) {
        this.owner = owner;
        this.receiver = receiver;
        this.transmitter = transmitter;
    }

    @Override
    public final Object apply(Object connected) {
        DeviceConnectionManager deviceConnectionManager = this.owner;
        ProtobufReceiver receiver = this.receiver;
        ProtobufTransmitter transmitter = this.transmitter;
        if (!((Boolean) connected).booleanValue()) {
            DeviceConnectionManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "onUsbCommunicationManagerConnection", 310, "DeviceConnectionManager.java").log("Communication manager connect() failed.");
            deviceConnectionManager.disconnect();
            // Disconnect runs before the error is reported. The microphone-permission error is
            // chosen only on SDK 33 or lower when the communication manager recorded a denial, so
            // on SDK 34 a denial still yields CONNECTION_ERROR.
            ConnectionState2 status = Build.VERSION.SDK_INT <= 33 && deviceConnectionManager.usbCommunicationManager.permissionDenied.get() ? ConnectionState2.CONNECTION_ERROR_MIC_PERMISSION : ConnectionState2.CONNECTION_ERROR;
            deviceConnectionManager.statusListener.onStatus(status);
        } else {
            // Order matters here. The dispatcher is built on dockCommunication and registered with
            // the receiver before initialization starts, so replies to the initialization task have a
            // handler.
            deviceConnectionManager.dockCommunication = new Timeout(deviceConnectionManager.backgroundExecutor, receiver, transmitter);
            deviceConnectionManager.messageDispatcher = new Dispatcher(deviceConnectionManager.dockCommunication, ImmutableSet.of(new ResponseTypeFactoryNest()));
            receiver.registerHandler(deviceConnectionManager.messageDispatcher);
            deviceConnectionManager.dockInitialization = new DockInitialization(deviceConnectionManager.executorService, deviceConnectionManager.dockCommunication, deviceConnectionManager.authenticator, deviceConnectionManager.settings, deviceConnectionManager.networkMonitor.state);
            ListenableFutureTracker futures = deviceConnectionManager.futures;
            DockInitialization initialization = deviceConnectionManager.dockInitialization;
            if (initialization.result != null) {
                throw new IllegalStateException("Already in Progress.");
            }
            // result is created before the task is submitted, so the callback below attaches
            // to the future the task completes.
            initialization.result = SettableFuture.create();
            DockInitialization.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockInitialization", "begin", 94, "DockInitialization.java").log("Starting initialization.");
            // Initialization runs as SwitchRunnable(initialization, 1) on its own executor,
            // tracked by its sequencer.
            initialization.sequencer.trackFuture(initialization.executor.submit(new SwitchRunnable(initialization, 1)));
            // The owner's IdentityCallback(owner, 0) is attached through the manager's futures
            // tracker, which disconnect cancels first.
            futures.trackFutureOnSuccess(initialization.result, new IdentityCallback(deviceConnectionManager, 0));
            // CONNECTED is reported as soon as initialization is queued, before it finishes.
            deviceConnectionManager.statusListener.onStatus(ConnectionState2.CONNECTED);
        }
        // Always returns null; the transformed future signals only that this step ran.
        return null;
    }
}
