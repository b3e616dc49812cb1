/*
 * Drives the lifecycle of one USB dock connection. connect stores the device, listener and
 * settings and queues a ConnectTask. connectInternal registers a network callback, creates the USB
 * worker threads and communication manager, and passes a pipe to the USB connect call;
 * UsbConnectedCallback turns that call's Boolean result into dockCommunication, messageDispatcher
 * and dockInitialization. startServices reads dockCommunication and messageDispatcher to build the
 * DCS, crash and connectivity components. disconnect cancels tracked work, stops each component
 * that exists, unregisters the network callback and deletes the cache directory. It does not null
 * the fields, so null checks decide what it stops.
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.HandlerThread;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;
import java.util.Optional;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class DeviceConnectionManager {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager");
    /**
     * Delay before the DispatchTask(this, 15) that startServices schedules: ten minutes, passed on
     * as 600 seconds.
     */
    private static final Duration TIMEOUT = Duration.ofMinutes(10L);
    private HandlerThread usbOutWorker;
    private CrashStream crashStream;
    private DcsConfigurationManager dcsConfigManager;
    private DockConnectivityManager dockConnectivity;
    public ConnectionStatusListener statusListener;
    public DockSettingsManager settings;
    public UsbCommunicationManager usbCommunicationManager;
    public MetricsStream metricsStream;
    public PowerStatusStream powerStatusStream;
    public Dispatcher messageDispatcher;
    public OtaManager otaUpdater;
    public DockInitialization dockInitialization;
    /**
     * Null until a session is set, and getConnectedSession throws while it is null.
     */
    public UsbDockAdapter dockSession;
    /**
     * Set by UsbConnectedCallback once USB connects and null until then, which is why disconnect
     * checks it for null.
     */
    public Timeout dockCommunication;
    /**
     * Stays null until connect, and once it is set a second connect call throws.
     */
    private UsbDevice device;
    private HandlerThread inputReceiverThread;
    private HandlerThread usbInThread;
    private final Context context;
    /**
     * UsbConnectedCallback uses this executor for dockCommunication; all tracked work in this
     * class runs on executorService instead.
     */
    public final ListeningScheduledExecutorService backgroundExecutor;
    private final UsbManager usbManager;
    private final ComponentHolder crashStreamFactory;
    public final ComponentHolder metricsFactory;
    private final ComponentHolder connectivityFactory;
    private final ComponentHolder eventLogFactory;
    public final ComponentHolder otaFactory;
    private final ComponentHolder dcsConfigFactory;
    public final ComponentHolder dockAdapterFactory;
    public final ListeningScheduledExecutorService executorService;
    public final ListenableFutureTracker futures;
    public final DockAuthenticator authenticator;
    public final NetworkMonitor networkMonitor;
    public final DockEventLog eventLog;
    /**
     * Passed to UsbCommunicationManager on every connectInternal.
     */
    private final DeviceCache deviceCache;

    public DeviceConnectionManager(Context context,
                ListeningScheduledExecutorService backgroundExecutor,
                UsbManager usbManager,
                ComponentHolder crashStreamFactory,
                ComponentHolder metricsFactory,
                ComponentHolder connectivityFactory,
                ComponentHolder eventLogFactory,
                ComponentHolder otaFactory,
                ComponentHolder dcsConfigFactory,
                ComponentHolder dockAdapterFactory,
                ListeningScheduledExecutorService taskExecutor,
                DockAuthenticator authenticator,
                NetworkMonitor networkMonitor,
                DeviceCache deviceCache) {
        this.context = context;
        this.backgroundExecutor = backgroundExecutor;
        this.usbManager = usbManager;
        this.crashStreamFactory = crashStreamFactory;
        this.metricsFactory = metricsFactory;
        this.connectivityFactory = connectivityFactory;
        this.eventLogFactory = eventLogFactory;
        this.otaFactory = otaFactory;
        this.dcsConfigFactory = dcsConfigFactory;
        this.dockAdapterFactory = dockAdapterFactory;
        // All tracked work runs on this decorated executor, and disconnect cancels everything in
        // this futures tracker at once.
        this.executorService = ListeningDecorator.decorate(taskExecutor);
        this.futures = new ListenableFutureTracker(this.executorService);
        this.authenticator = authenticator;
        this.networkMonitor = networkMonitor;
        // eventLogFactory is both kept and used here for this class's own log; connectInternal
        // also hands it to UsbCommunicationManager.
        this.eventLog = eventLogFactory.forClass(getClass());
        this.deviceCache = deviceCache;
    }

    private static boolean deleteRecursively(File fileOrDirectory) {
        // A path that is not a directory is deleted directly, and a missing path returns false.
        if (!fileOrDirectory.isDirectory()) {
            return fileOrDirectory.delete();
        }
        File[] children = fileOrDirectory.listFiles();
        boolean success;
        // listFiles returns null when the directory cannot be listed. That case counts as having
        // no children, so the directory's own delete alone decides the result.
        if (children != null) {
            success = true;
            for (int i = 0; i < children.length; i++) {
                success &= deleteRecursively(children[i]);
            }
        } else {
            success = true;
        }
        // delete() is evaluated first, so the directory is tried even after a child failed. The
        // result is true only when every delete succeeded.
        return fileOrDirectory.delete() && success;
    }

    public final DockClient getConnectedSession() {
        UsbDockAdapter session = this.dockSession;
        // Throws until dockSession is set, giving callers a clear error instead of a null session.
        if (session == null) {
            throw new IllegalStateException("Not yet CONNECTED.");
        }
        return session;
    }

    public final synchronized ListenableFuture connectInternal() {
        // A non-null manager means an earlier attempt ran. It is torn down first so the old
        // threads and the old network callback do not linger beside the new ones.
        if (this.usbCommunicationManager != null) {
            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "connectInternal", 245, "DeviceConnectionManager.java").log("Already connected, disconnect.");
            disconnect();
        }

        NetworkMonitor monitor = this.networkMonitor;
        NetworkChangeListener listener = new NetworkChangeListener(this);
        // Only networks with internet capability over Wi-Fi or cellular match.
        // NetworkStateCallback is built with the monitor and a NetworkChangeListener for this
        // manager.
        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        NetworkStateCallback networkCallback = new NetworkStateCallback(monitor, listener);
        monitor.connectivityManager.registerNetworkCallback(request, networkCallback);
        // Stored on the monitor so that disconnect can find and unregister this callback.
        monitor.callback.set(networkCallback);
        this.inputReceiverThread = new HandlerThread("USB Input Receiver Worker");
        this.usbInThread = new HandlerThread("USB IN Worker");
        this.usbOutWorker = new HandlerThread("USB OUT Worker");
        // UsbCommunicationManager gets the OUT and IN threads and IdentityCallback(this, 2); the
        // receiver thread goes to ProtobufReceiver below.
        this.usbCommunicationManager = new UsbCommunicationManager(this.executorService, this.usbManager, this.usbOutWorker, this.usbInThread, this.eventLogFactory, new IdentityCallback(this, 2), this.deviceCache);
        // pipedOutputStream goes to the USB connect call and its connected input end goes to
        // ProtobufReceiver, joining the USB layer to the protocol reader.
        PipedInputStream pipedInputStream = new PipedInputStream();
        PipedOutputStream pipedOutputStream = new PipedOutputStream();
        try {
            pipedOutputStream.connect(pipedInputStream);
        } catch (IOException e) {
            ErrorLogger.logWithCause(LOG.atWarning(), "Failed to connect Piped Streams.",
                    "com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "connectInternal",
                    (char) 289, "DeviceConnectionManager.java", e);
            // On a pipe failure the partial setup is undone and CONNECTION_ERROR is reported. An
            // already-completed future is returned so that nothing waits on it.
            disconnect();
            this.statusListener.onStatus(ConnectionState2.CONNECTION_ERROR);
            return Futures.immediateVoidFuture();
        }
        ProtobufReceiver receiver = new ProtobufReceiver(pipedInputStream, this.inputReceiverThread);
        ProtobufTransmitter transmitter = new ProtobufTransmitter();
        // UsbConnectedCallback runs on executorService with the Boolean connect result. If the
        // connect future fails instead, the callback is skipped and the returned future fails.
        return Futures.transform(this.usbCommunicationManager.connect(this.device, transmitter.outgoing, pipedOutputStream), new UsbConnectedCallback(this, receiver, transmitter), this.executorService);
    }

    public final synchronized void connect(UsbDevice usbDevice, ConnectionStatusListener listener, DockSettingsManager settings) {
        // Single use per instance: disconnect does not clear device, so any later call throws.
        if (this.device != null) {
            throw new IllegalStateException("Connect may only be called once");
        }
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "connect", 236, "DeviceConnectionManager.java").log("Connecting. %s", this);
        this.device = usbDevice;
        this.statusListener = listener;
        this.settings = settings;
        // Setup runs asynchronously on executorService, and tracking the future lets disconnect
        // cancel it.
        this.futures.trackFuture(Futures.submitAsync(new ConnectTask(this, 1), this.executorService));
    }

    public final synchronized void disconnect() {
        // Tracked work is cancelled first, so queued connect or startup tasks do not start while
        // parts are being torn down.
        this.futures.cancelAll();
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "disconnect", 184, "DeviceConnectionManager.java").log("Disconnecting %s.", this);
        OtaManager ota = this.otaUpdater;
        // OTA stops checking and goes inactive. A running exchange is completed with an empty
        // result so its waiter finishes, and the three setting listeners are removed.
        if (ota != null) {
            ota.checkTasks.cancelAll();
            ota.inactivate(false);
            if (ota.isExchangeRunning()) {
                ota.pendingFuture.set(Optional.empty());
            }
            ota.settings.removeSettingListener("ota-updates-enabled", ota.checkEnabledListener);
            ota.settings.removeSettingListener("ota-server-url", ota.serverUrlListener);
            ota.settings.removeSettingListener("ota-check-for-test", ota.testCheckListener);
        }
        UsbDockAdapter session = this.dockSession;
        // The session cancels its work, keeps its dock info without its HgsId, and marks its cache
        // disconnected.
        if (session != null) {
            session.futureTracker.cancelAll();
            session.dockInfo = DockInfo.withoutHgsId(session.dockInfo);
            session.cacheState.set(CacheState.CACHE_DISCONNECTED);
        }
        UsbCommunicationManager communicationManager = this.usbCommunicationManager;
        if (communicationManager != null) {
            // The USB manager disconnects before the transmitter is closed and before its worker
            // threads quit.
            communicationManager.disconnect();
        }
        Timeout communication = this.dockCommunication;
        if (communication != null) {
            communication.receiver.stop();
            ProtobufTransmitter transmitter = communication.transmitter;
            // Under the transmitter lock it is marked closed, its queued messages are dropped and
            // the in-flight count is zeroed. notifyAll then wakes any threads waiting on the lock
            // so they see the closed state.
            synchronized (transmitter.lock) {
                transmitter.closed.set(true);
                transmitter.queue.clear();
                transmitter.inFlight = 0;
                transmitter.lock.notifyAll();
            }
        }
        // The USB IN and OUT threads quit safely, letting messages that are already due run first.
        // The receiver thread quits at once and drops its pending messages.
        HandlerThread thread = this.usbInThread;
        if (thread != null) {
            thread.quitSafely();
        }
        HandlerThread worker = this.usbOutWorker;
        if (worker != null) {
            worker.quitSafely();
        }
        HandlerThread receiverThread = this.inputReceiverThread;
        if (receiverThread != null) {
            receiverThread.quit();
        }
        DcsConfigurationManager configManager = this.dcsConfigManager;
        if (configManager != null) {
            DcsConfigurationManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "disconnect", 165, "DcsConfigurationManager.java").log("Stop DCS configuration.");
            configManager.futureTracker.cancelAll();
        }
        CrashStream crash = this.crashStream;
        if (crash != null) {
            CrashStream.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashStream", "disconnect", 82, "CrashStream.java").log("Stop listening to crash.");
            crash.streamRegistry.removeStream(crash);
            ExchangeOwner crashQueue = crash.exchange;
            ImmutableList.Builder listBuilder = ImmutableList.builder();
            // Under the exchange lock each entry is drained. An active, unfinished request is
            // cancelled and completed, and its future is tracked and mapped. Every entry's stream
            // is abandoned and removed, so pending ends up empty.
            synchronized (crashQueue.lock) {
                Iterator iterator = crashQueue.pending.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    MessageStream key = (MessageStream) entry.getKey();
                    PendingRequest pendingRequest = (PendingRequest) entry.getValue();
                    if (pendingRequest != null && !pendingRequest.finished && pendingRequest.isActive()) {
                        pendingRequest.cancel();
                        ListenableFuture future = crashQueue.completeRequest(pendingRequest);
                        crashQueue.tracker.trackFuture(future);
                        listBuilder.add(Futures.transform(future, new MappingFunction(pendingRequest, 0), crashQueue.executor));
                    }
                    key.abandon();
                    iterator.remove();
                }
            }
            ImmutableList pendingFutures = listBuilder.build();
            Futures.transform(Futures.allAsList(ImmutableList.copyOf(pendingFutures)), ResultMapper.ALL_TRUE, crashQueue.executor);
            // The disconnect status is reported before the crash stream's own tasks are cancelled.
            crash.reportStatus(null, CrashStatus.CRASH_STREAM_DISCONNECTED);
            crash.pendingTasks.cancelAll();
        }
        MetricsStream metrics = this.metricsStream;
        if (metrics != null) {
            MetricsStream.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsStream", "disconnect", 96, "MetricsStream.java").log("Stop metrics uploader.");
            // Metrics and power status are each removed from their stream registry before their
            // trackers are cancelled.
            metrics.callbacks.removeStream(metrics);
            metrics.resetStream(1);
            metrics.sequencer.cancelAll();
        }
        PowerStatusStream powerStatus = this.powerStatusStream;
        if (powerStatus != null) {
            PowerStatusStream.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PowerStatusStream", "disconnect", 92, "PowerStatusStream.java").log("Stop power status.");
            powerStatus.dispatcher.removeStream(powerStatus);
            powerStatus.futureTracker.cancelAll();
        }
        DockConnectivityManager connectivity = this.dockConnectivity;
        if (connectivity != null) {
            connectivity.close();
        }
        NetworkMonitor monitor = this.networkMonitor;
        // The callback registered in connectInternal is unregistered and cleared, so a second
        // disconnect skips this step.
        ConnectivityManager.NetworkCallback callback = (ConnectivityManager.NetworkCallback) monitor.callback.get();
        if (callback != null) {
            monitor.connectivityManager.unregisterNetworkCallback(callback);
            monitor.callback.set(null);
        }
        // The cache directory itself is deleted along with its contents; a failure is logged as
        // severe and not thrown.
        File cacheDir = this.context.getCacheDir();
        if (!deleteRecursively(cacheDir)) {
            LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "disconnect", 224, "DeviceConnectionManager.java").log("Failed to clear temp files");
        }
    }

    public final void startServices() {
        // DispatchTask(this, 15) runs once, a TIMEOUT after startServices, and is tracked so
        // disconnect cancels it if it is still pending.
        this.futures.trackFuture(this.executorService.schedule(new DispatchTask(this, 15), TIMEOUT.toSeconds(), TimeUnit.SECONDS));

        ComponentHolder dcsHolder = this.dcsConfigFactory;
        Timeout communication = this.dockCommunication;
        IdentityCallback dcsCallback = new IdentityCallback(this, 1);
        // Binding slots are read by position and cast to concrete types, with the context taken
        // from fifth and the executor from first. They must match how the binding was filled, or a
        // ClassCastException follows.
        DcsBinding dcsBinding = (DcsBinding) dcsHolder.binding;
        Context dcsContext = ((ApplicationContextModule_ProvideContextFactory) dcsBinding.fifth).get();
        ListeningScheduledExecutorService dcsExecutor = (ListeningScheduledExecutorService) ((Provider) dcsBinding.first).get();
        HttpRequestFactory dcsComponents = new HttpRequestFactory();
        Duration dcsDuration = SwitchProvider.dcsDuration();
        Duration dcsSecondDuration = SwitchProvider.dcsSecondDuration();
        // This manager receives dockCommunication as UsbConnectedCallback set it; before that
        // callback runs, it would receive null.
        this.dcsConfigManager = new DcsConfigurationManager(dcsContext, dcsExecutor, dcsComponents, communication, dcsCallback, dcsDuration, dcsSecondDuration);

        ComponentHolder crashHolder = this.crashStreamFactory;
        Dispatcher dispatcher = this.messageDispatcher;
        ComponentBindings crashBinding = (ComponentBindings) crashHolder.binding;
        ListeningScheduledExecutorService crashExecutor = (ListeningScheduledExecutorService) ((Provider) crashBinding.executorProvider).get();
        ExchangeOwner exchange = (ExchangeOwner) ((Provider) crashBinding.exchangeProvider).get();
        CrashStream crash = new CrashStream(crashExecutor, exchange, dispatcher);
        // The crash stream registers for CRASH_HEADER responses before it is stored, and
        // disconnect later removes it through the same streamRegistry.
        crash.streamRegistry.registerHandler(crash, new ResponseTypeResult(ResponseType.CRASH_HEADER));
        CrashStream.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashStream", "begin", 77, "CrashStream.java").log("Starting listening to dock crash.");
        this.crashStream = crash;

        ComponentHolder connectivityHolder = this.connectivityFactory;
        Timeout connectivityCommunication = this.dockCommunication;
        DispatchTask dispatchTask = new DispatchTask(this, 16);
        DcsBinding connectivityBinding = (DcsBinding) connectivityHolder.binding;
        // The connectivity binding is also a DcsBinding, but here the context sits in slot first
        // and the executor in slot second.
        Context connectivityContext = ((ApplicationContextModule_ProvideContextFactory) connectivityBinding.first).get();
        ListeningScheduledExecutorService backgroundExecutor = SwitchProvider.backgroundExecutor();
        ListeningScheduledExecutorService connectivityExecutor = ((ExecutorProvider) connectivityBinding.second).get();
        SwitchProvider.isConnectivityEnabled().booleanValue();
        SwitchProvider.connectivityRetries().intValue();
        DockConnectivityManager connectivity = new DockConnectivityManager(connectivityContext, backgroundExecutor, connectivityExecutor, connectivityCommunication, dispatchTask);
        this.dockConnectivity = connectivity;
        DockConnectivityManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockConnectivityManager", "begin", 112, "DockConnectivityManager.java").log("Begin checking status and providing time updates.");
        // Connectivity begins with a status check and then a time sync request.
        connectivity.checkStatus();
        connectivity.requestTimeSync();
    }

    public final synchronized void onTimeChanged() {
        // Does nothing until startServices has created dockConnectivity.
        if (this.dockConnectivity != null) {
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceConnectionManager", "onTimeChanged", 172, "DeviceConnectionManager.java").log("Time changed, updating it to the connect dock.");
            this.dockConnectivity.sendTime(false);
        }
    }
}
