/*
 * Runs the Android service that keeps track of a USB dock, broadcasts docked and undocked events,
 * and reports dock and audio metrics. Start intents and a rescan of attached USB devices go
 * through reevaluateDockingState, which either opens a DeviceConnectionManager session or falls
 * back to the LE desk or undocked paths. Those paths in turn call broadcastDocked or broadcast
 * undocked and then stopIfNotConnected. Shared fields such as usbDevice, connectedDeviceId,
 * dockState and bound decide whether the service stays alive. Most work runs only for the system
 * user; other users only bind through to the admin user's instance.
 */
package com.google.android.apps.nest.dockmanager.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.media.AudioDeviceCallback;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.StatsEvent;
import android.util.StatsLog;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.OptionalLong;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;
import unnamed.ErrorLogger;
import unnamed.DockSetting;
import unnamed.CloudConnectionManager;
import unnamed.SwitchCallback;
import unnamed.DeviceConnectionManager;
import unnamed.DeviceConnectionManagerFactory;
import unnamed.DockClient;
import unnamed.DockInfo;
import unnamed.SwitchRunnable;
import unnamed.UnsupportedChannelService;
import unnamed.DispatchCallback;
import unnamed.PortManager;
import unnamed.UsbDockResolver;
import unnamed.LogRewindManager;
import unnamed.DockStatus;
import unnamed.CastAuthServiceConnection;
import unnamed.ConnectionState3;
import unnamed.CastAuthServiceClient;
import unnamed.DockingState;
import unnamed.ServiceConnectionLogger;
import unnamed.DockStateReceiver;
import unnamed.TimeSetReceiver;
import unnamed.GrpcCallReceiver;
import unnamed.AudioDeviceCallbackHandler;
import unnamed.DockController;
import unnamed.DockManagerServiceInjector;
import unnamed.DockSettingsManager;
import unnamed.FutureTracker;
import unnamed.FailureCallback;
import unnamed.PhenotypeContext;
import unnamed.GoogleLogger;
import unnamed.CloudSettingsFeature;
import unnamed.ManagedChannel;
import unnamed.IBinderReceiver;
import unnamed.DeviceCache;
import unnamed.CollectPreconditions;
import unnamed.OtaErrorReporter;
import unnamed.MetricsUtil;
import unnamed.StatsUtil;
import unnamed.UserUtil;
import unnamed.ListeningDecorator;

public final class DockManagerAndroidService extends DockManagerServiceInjector {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService");
    /**
     * Maps -1 and the Intent dock-state constants to their names, only for logging;
     * ImmutableMap.of would throw at class load if two of these keys were equal.
     */
    public static final ImmutableMap DOCK_STATE_NAMES;  // State to name map

    /**
     * Receives every docking state change (UNDOCKED, DOCKED_READY) together with the DockClient
     * and mic-muted flag, and is released in onDestroy.
     */
    public DockController dockController;
    /**
     * Packages that each get their own copy of the ALLOWLIST docked and undocked broadcasts; an
     * empty list sends none.
     */
    public List<String> allowedPackages;
    private AudioManager audioManager;
    private IBinder binder;
    private ManagedChannel cloudChannel;
    /**
     * The dock device this service currently manages; set on a dock attach or by the rescan in
     * reevaluateDockingState, and cleared when that same device detaches.
     */
    private UsbDevice usbDevice;
    /**
     * Futures started by handleTraits are tracked here so onDestroy can cancel any still pending;
     * created in onCreate, so neither tracker exists before it runs.
     */
    public FutureTracker cloudSettingsFutures;
    public FutureTracker metricsReportFutures;
    public Context context;
    public ListeningScheduledExecutorService executor;
    public ListeningScheduledExecutorService backgroundExecutor;
    public DeviceCache deviceCache;
    public IBinderReceiver serviceBinder;
    public Provider cloudChannelProvider;
    public int connectionCount;
    public UsbDockResolver dockResolver;
    /**
     * Session for the connected dock; created per connection from sessionFactory and disconnected
     * and dropped in handleUndocked.
     */
    public DeviceConnectionManager activeSession;
    /**
     * Source of dock info for broadcasts and cloud settings; an UnsupportedChannelService in the
     * LE desk case, null after an undock, which makes handleTraits refuse to apply settings.
     */
    public DockClient dockInfoProvider;
    public Provider sessionFactory;
    public DockSettingsManager settingsManager;
    public LogRewindManager logRewindManager;
    public CastAuthServiceClient castAuthClient;
    public CloudConnectionManager cloudConnection;
    public Duration timeout;
    /**
     * True between onBind and onUnbind; while true, stopIfNotConnected keeps the service running.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Starts at -1 (UNKNOWN_DOCK_STATE); when it equals EXTRA_DOCK_STATE_LE_DESK,
     * reevaluateDockingState treats the device as docked without a USB session and the service is
     * not stopped.
     */
    public int dockState = -1;
    /**
     * Id of the USB device a session was opened for; it lets reevaluateDockingState skip
     * reconnecting the same device, and it is cleared by handleUndocked.
     */
    public OptionalInt connectedDeviceId = OptionalInt.empty();
    public OptionalInt lastDeviceId = OptionalInt.empty();
    public boolean inHeDock = false;
    /**
     * Mic-muted flag from the last undock; handleUndocked compares against it so a settings-UI
     * broadcast is sent only when the flag changes, and broadcastDocked resets it to false.
     */
    private boolean lastMicMuted = false;
    public final AtomicBoolean metricsInProgress = new AtomicBoolean(true);

    private final ServiceConnection adminServiceConnection = new ServiceConnectionLogger();
    /**
     * Epoch milliseconds of the last dock attach; broadcastDocked and the metrics report subtract
     * other times from it, and an empty value makes getAsLong throw NoSuchElementException, which
     * both callers catch.
     */
    public OptionalLong dockDetectTime = OptionalLong.empty();
    public OptionalLong reportStartTime = OptionalLong.empty();
    public OptionalLong sessionEndTime = OptionalLong.empty();
    public OptionalLong hostPresenceTime = OptionalLong.empty();
    /**
     * Session outcome reported in the metrics atom; unless the report is forced,
     * reportAudioAndDockStatusMetrics only writes once this differs from its initial 1.
     */
    public int metricsState = 1;
    /**
     * The first three receivers and the audio callback are handed this service, so they can call
     * back into its public methods.
     */
    private final BroadcastReceiver dockEventReceiver = new DockStateReceiver(this);
    private final BroadcastReceiver timeChangeReceiver = new TimeSetReceiver(this);
    private final BroadcastReceiver grpcCallReceiver = new GrpcCallReceiver(this);
    final AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallbackHandler(this);

    static {
        Integer unknownDockState = -1;
        Integer carDockState = Intent.EXTRA_DOCK_STATE_CAR;
        Integer deskDockState = Intent.EXTRA_DOCK_STATE_DESK;
        Integer heDeskDockState = Intent.EXTRA_DOCK_STATE_HE_DESK;
        Integer leDeskDockState = Intent.EXTRA_DOCK_STATE_LE_DESK;
        Integer undockedState = Intent.EXTRA_DOCK_STATE_UNDOCKED;
        CollectPreconditions.checkEntryNotNull(unknownDockState, "UNKNOWN_DOCK_STATE");
        CollectPreconditions.checkEntryNotNull(carDockState, "EXTRA_DOCK_STATE_CAR");
        CollectPreconditions.checkEntryNotNull(deskDockState, "EXTRA_DOCK_STATE_DESK");
        CollectPreconditions.checkEntryNotNull(heDeskDockState, "EXTRA_DOCK_STATE_HE_DESK");
        CollectPreconditions.checkEntryNotNull(leDeskDockState, "EXTRA_DOCK_STATE_LE_DESK");
        CollectPreconditions.checkEntryNotNull(undockedState, "EXTRA_DOCK_STATE_UNDOCKED");
        DOCK_STATE_NAMES = ImmutableMap.of(unknownDockState, "UNKNOWN_DOCK_STATE", carDockState, "EXTRA_DOCK_STATE_CAR",
                deskDockState, "EXTRA_DOCK_STATE_DESK", heDeskDockState, "EXTRA_DOCK_STATE_HE_DESK",
                leDeskDockState, "EXTRA_DOCK_STATE_LE_DESK", undockedState, "EXTRA_DOCK_STATE_UNDOCKED");
    }

    /**
     * Only receivers holding the DOCK_MANAGER_SERVICE permission get broadcasts sent through here.
     */
    private void broadcastIntent(Intent intent) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "broadcastIntent", 725, "DockManagerAndroidService.java").log("Broadcasting %s", intent);
        context.sendBroadcast(intent, "com.google.android.apps.nest.DOCK_MANAGER_SERVICE");
    }

    /**
     * Each package gets its own copy with setPackage applied, so every copy is delivered
     * explicitly and the caller's intent is left unchanged; for example, two allowlisted packages
     * produce two broadcasts.
     */
    private void broadcastToAllowlistedPackages(Intent intent) {
        List<String> allowlist = allowedPackages;
        int initialCount = allowlist.size();
        for (int i = 0; i < initialCount; i++) {
            final String packageName = allowlist.get(i);
            // Send a copy of the intent to each allowlisted package.
            Intent appSpecificIntent = new Intent(intent);
            appSpecificIntent.setPackage(packageName);
            broadcastIntent(appSpecificIntent);
        }
    }

    /**
     * Sends a copy addressed to GMS core without a receiver permission; callers pass the
     * already-actioned DOCKED or UNDOCKED intent.
     */
    private void broadcastToGmsCoreOnly(final Intent intent) {
        Intent gmscoreIntent = new Intent(intent).setPackage("com.google.android.gms");
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "broadcastToGmsCoreOnly", 733, "DockManagerAndroidService.java").log("Broadcasting to GMSCore only %s", gmscoreIntent);
        context.sendBroadcast(gmscoreIntent);
    }

    /**
     * Does nothing while the cloud settings feature flag is off; otherwise it force-stops the
     * cloud connection whether or not one is open.
     */
    private void closeCloudConnectionIfConnected() {
        if (!CloudSettingsFeature.isEnabled()) {
            return;
        }
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "closeCloudConnectionIfConnected", 919, "DockManagerAndroidService.java").log("Close streaming channel on undocking");
        cloudConnection.forceStop();
    }

    /**
     * Suppresses a repeat broadcast: the result is false only when the stored last broadcast
     * equals this action, so an empty stored value (after boot or refreshDockConnection(true))
     * always allows the next one.
     */
    private boolean canBroadcast(String action) {
        if (!this.settingsManager.getDockStatus().isEmpty() && this.settingsManager.getDockStatus().equals(action)) {
            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                    "canBroadcast", 566, "DockManagerAndroidService.java").log("%s state already broadcasted.", action);
            return false;
        }
        return true;
    }

    /**
     * Sends the docked event once per docking and records its timestamp, latency and dock type in
     * preferences and metrics; the last step stores ACTION_DOCKED so a second call is suppressed
     * by canBroadcast until an undock broadcast replaces it.
     */
    public final void broadcastDocked() {
        if (canBroadcast("com.google.android.apps.nest.dockmanager.ACTION_DOCKED")) {
            lastMicMuted = false;
            DockInfo info = this.dockInfoProvider.getState();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXTRA_DOCK_PRODUCT", info.product);
            intent.putExtra("EXTRA_DOCK_PLATFORM_VERSION", info.platformVersion);

            Instant dockedTimestamp = Instant.now();
            SharedPreferences.Editor timestampEditor = this.settingsManager.preferences.edit();
            timestampEditor.putLong("last-docked-broadcasted-timestamp", dockedTimestamp.getEpochSecond());
            timestampEditor.apply();
            DockSettingsManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
                    "saveLastDockedBroadcastedTimestamp", 159, "DockSettingsManager.java")
                    .log("Saved docked broadcasted timestamp: %s (%d)", dockedTimestamp, dockedTimestamp.getEpochSecond());

            // The allowlist copy is taken before setAction below, so it carries the product extras
            // but the ALLOWLIST action, while the original gets ACTION_DOCKED for the permission
            // broadcast and for GMS core.
            Intent allowlistedIntent = new Intent(intent);
            allowlistedIntent.setAction("com.google.android.apps.nest.dockmanager.ACTION_ALLOWLIST_DOCKED");
            broadcastToAllowlistedPackages(allowlistedIntent);

            intent.setAction("com.google.android.apps.nest.dockmanager.ACTION_DOCKED");
            broadcastIntent(intent);

            broadcastToGmsCoreOnly(intent);

            // Stays 0 if no attach time was recorded; for example, attach at 5000 ms and broadcast
            // at 5250 ms gives 250 ms.
            long dockBroadcastLatency = 0;
            try {
                Instant endTime = Instant.now();
                // Subtracting the attach millis from now gives an Instant whose epoch millis equal
                // the elapsed time; getAsLong throws when no attach was recorded, for example when
                // docked through the LE desk path.
                dockBroadcastLatency = endTime.minusMillis(dockDetectTime.getAsLong()).toEpochMilli();
                LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                        "broadcastDocked", 606, "DockManagerAndroidService.java").log("Dock latency: %d", dockBroadcastLatency);
                SharedPreferences.Editor latencyEditor = this.settingsManager.preferences.edit();
                latencyEditor.putLong("dock-detect-broadcast-latency", dockBroadcastLatency);
                latencyEditor.apply();
                DockSettingsManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
                        "saveDockEventBroadcastLatency", 135, "DockSettingsManager.java")
                        .log("Saved dock event broadcast latency: %d", dockBroadcastLatency);
            } catch (NoSuchElementException e) {
                ErrorLogger.logWithCause(LOG.atSevere(), "Missing usb event timestamp", "com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                        "broadcastDocked", '\u0261', "DockManagerAndroidService.java", e);
            }

            // Retrieve last undocked timestamp
            long timeSinceUndocked = -1;
            Optional<Instant> lastUndockedTime = this.settingsManager.getConnectedTimestamp(
                    "last-disconnected-dock-timestamp");
            if (lastUndockedTime.isPresent()) {
                timeSinceUndocked = Duration.between(lastUndockedTime.get(), dockedTimestamp)
                        .getSeconds();
            } else {
                LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                        "broadcastDocked", 620, "DockManagerAndroidService.java").log("Last disconnected timestamp not found");
            }

            this.settingsManager.printAllSettings();

            // Product "korlan" maps to 1, "yuzu" to 2 and anything else, including null, to 0; the
            // value is reported here and saved so the later undock report can reuse it.
            int dockType = 0;
            if (Objects.equals(info.product, "korlan")) {
                dockType = 1;
            } else if (Objects.equals(info.product, "yuzu")) {
                dockType = 2;
            }

            // The first argument is 2 for this docked report and 1 for the undocked report in
            // reevaluateDockingState.
            OtaErrorReporter.writeDockBroadcast(2, dockType,
                    dockBroadcastLatency, MetricsUtil.toMetricValue(timeSinceUndocked));
            SharedPreferences.Editor deviceTypeEditor = this.settingsManager.preferences.edit();
            deviceTypeEditor.putInt("docked-device-type", dockType);
            deviceTypeEditor.apply();
            DockSettingsManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
                    "saveLastDockedDeviceType", 304, "DockSettingsManager.java").log("Saved last docked device type: %d", dockType);
            this.settingsManager.setLastDockBroadcastEvent("com.google.android.apps.nest.dockmanager.ACTION_DOCKED");
        }
    }

    /**
     * Same as handleUndocked with the mic not muted; called before each new connection and from
     * onDestroy.
     */
    public final void undock() {
        handleUndocked(false);
    }

    @Override
    public final void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(fd, writer, args);

        final String lineSeparator = "\n";
        writer.println(lineSeparator);

        StringBuilder builder = new StringBuilder(this.settingsManager.preferences.getAll().toString());
        builder.append(lineSeparator);
        builder.append("ota-updates-enabled=");
        builder.append(this.settingsManager.getBooleanSettingAsString("ota-updates-enabled"));
        builder.append(lineSeparator);
        builder.append("metrics-collection-enabled=");
        builder.append(this.settingsManager.getBooleanSettingAsString("metrics-collection-enabled"));

        String state = builder.toString();
        writer.println(state);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "onCreate", 798, "DockManagerAndroidService.java").log("onCreate");
        PhenotypeContext.setContext(this);
        // Cloud settings futures run on a decorated copy of executor and metrics futures on
        // backgroundExecutor; both trackers must exist before onDestroy cancels them.
        ListeningScheduledExecutorService cloudSettingsExecutor = ListeningDecorator.decorate(executor);
        cloudSettingsFutures = new FutureTracker(cloudSettingsExecutor);
        metricsReportFutures = new FutureTracker(backgroundExecutor);
        // Listen to gRPC call callback.
        context.registerReceiver(grpcCallReceiver, new IntentFilter("ACTION_GRPC_CALL"),
                Context.RECEIVER_EXPORTED);

        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onCreate", 809, "DockManagerAndroidService.java")
                .log("Cloud settings feature: %b", CloudSettingsFeature.isEnabled());

        // Non-system users stop here, so the dock and time receivers and the audio callback exist
        // only for the system user; onDestroy unregisters them under the same check.
        if (!UserUtil.isSystemUser(context)) {
            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                    "onCreate", 811, "DockManagerAndroidService.java").log("Creating proxy service for non-system user.");
            return;
        }

        context.registerReceiver(dockEventReceiver,
                new IntentFilter("android.intent.action.DOCK_EVENT"));

        IntentFilter timezoneFilter = new IntentFilter();
        timezoneFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timezoneFilter.addAction(Intent.ACTION_DATE_CHANGED);
        timezoneFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        context.registerReceiver(timeChangeReceiver, timezoneFilter);

        // Register for audio device change callback.
        this.audioManager = (AudioManager) getApplicationContext().
                getSystemService(Context.AUDIO_SERVICE);
        // A null handler makes the callbacks run on the main looper.
        this.audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 946, "DockManagerAndroidService.java").log("onStartCommand");
        if (!UserUtil.isSystemUser(context)) {
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 948, "DockManagerAndroidService.java").log("Non-system user, ignoring intent: %s", intent);
            return START_STICKY;
        }
        if (intent != null) {
            final String action = intent.getAction();
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 953, "DockManagerAndroidService.java").log("intent action: %s", action);
            // Clearing the last broadcast event lets the first state after boot be broadcast even
            // if it matches the one stored before reboot.
            if ("ACTION_BOOT_COMPLETED".equals(action)) {
                this.settingsManager.setLastDockBroadcastEvent("");
                reevaluateDockingState();
            } else if ("ACTION_MAIN".equals(action)) {
                reevaluateDockingState();
            } else if ("ACTION_USB_DOCK_ATTACHED".equals(action)) {
                // Stored in epoch millis before anything else so broadcastDocked can report
                // detection-to-broadcast latency.
                dockDetectTime = OptionalLong.of(Instant.now().toEpochMilli());
                // Atom 210008 is written with 0 on attach and 1 on detach.
                OtaErrorReporter.writeAtom(210008, 0);
                // Handle physical dock events.
                UsbDevice dev = intent.getParcelableExtra("EXTRA_USB_DEVICE");
                LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 973, "DockManagerAndroidService.java").log("Got USB ATTACHED intent for device: {name=%s, id=%s}", dev.getDeviceName(), dev.getDeviceId());

                if (!this.dockResolver.isDockDevice(dev)) {
                    LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 977, "DockManagerAndroidService.java").log("Resolver says it's not a dock device");
                    return START_STICKY;
                }
                // Undock previous connected dock first.
                undock();
                usbDevice = dev;
                reevaluateDockingState();
            } else if ("ACTION_USB_DOCK_DETACHED".equals(action)) {
                OtaErrorReporter.writeAtom(210008, 1);
                UsbDevice dev = intent.getParcelableExtra("EXTRA_USB_DEVICE");
                LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 993, "DockManagerAndroidService.java").log("Got USB DETACHED intent for device: {name=%s, id=%s}", dev.getDeviceName(), dev.getDeviceId());
                // A detach is acted on only when its device id matches the managed device; after
                // clearing, reevaluateDockingState rescans and either connects another dock or
                // takes the undocked path.
                if (usbDevice != null) {
                    if (usbDevice.getDeviceId() == dev.getDeviceId()) {
                        // Same dock; disconnect
                        undock();
                        usbDevice = null;
                        reevaluateDockingState();
                        return START_STICKY;
                    }
                    // Different dock; ignore
                    LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 1002, "DockManagerAndroidService.java").log("Ignoring USB detached intent because the device being currently managed is {name=%s, id=%s}", usbDevice.getDeviceName(), usbDevice.getDeviceId());
                } else {
                    // With no managed dock the detach is only reported: a dock error and atom
                    // 210011 with 1 when inHeDock is set, otherwise 2.
                    OtaErrorReporter.writeDockError(9);
                    // Report dock detach event if there is no connected dock.
                    OtaErrorReporter.writeAtom(210011, inHeDock ? 1 : 2);
                }
            }
            return START_STICKY;
        }
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "onStartCommand", 1018, "DockManagerAndroidService.java").log("Service started without an intent, reevaluating state.");
        reevaluateDockingState();
        return START_STICKY;
    }

    /**
     * Picks the dock to use and moves the state machine: a USB dock opens a new session, an LE
     * desk dock state is treated as docked without USB, and anything else is broadcast as undocked
     * and may stop the service.
     */
    public final void reevaluateDockingState() {
        // Only when no device is managed is the attached-device list scanned; the first device the
        // resolver accepts wins, and if there is none usbDevice stays null.
        if (usbDevice == null) {
            // Look for an already attached dock device.
            UsbDockResolver resolver = this.dockResolver;
            Optional<UsbDevice> dockDevice = Optional.empty();
            Iterator<UsbDevice> iterator = resolver.usbManager.getDeviceList().values().iterator();
            while (iterator.hasNext()) {
                UsbDevice device = iterator.next();
                if (resolver.isDockDevice(device)) {
                    dockDevice = Optional.of(device);
                    break;
                }
            }
            usbDevice = dockDevice.orElse(null);
        }
        if (usbDevice != null) {
            // Skip if this device is already connected.
            if (connectedDeviceId.isPresent() &&
                connectedDeviceId.getAsInt() == usbDevice.getDeviceId()) return;

            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                    "reevaluateDockingState", 471, "DockManagerAndroidService.java").log("Connecting to {name=%s, id=%s}", usbDevice.getDeviceName(), usbDevice.getDeviceId());
            // The id is read before undock, and connectedDeviceId is set after it, because
            // handleUndocked empties connectedDeviceId; doing it in the other order would lose the
            // new id.
            int deviceId = usbDevice.getDeviceId();
            undock();
            connectedDeviceId = OptionalInt.of(deviceId);
            // Each connection gets a fresh session from the factory; it is stored in activeSession
            // before connect, so a later undock can disconnect it.
            DeviceConnectionManager session = ((DeviceConnectionManagerFactory) this.sessionFactory).get();
            activeSession = session;
            session.connect(usbDevice, new SwitchCallback(this, session, 10, null), settingsManager);
        }
        else {
            if (this.dockState == Intent.EXTRA_DOCK_STATE_LE_DESK) {
                LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                        "reevaluateDockingState", 488, "DockManagerAndroidService.java").logValues(this.dockState, DOCK_STATE_NAMES.get(this.dockState));
                // With no USB session, an UnsupportedChannelService stands in as dockInfoProvider,
                // and broadcastDocked reads product and platform version from it.
                dockInfoProvider = new UnsupportedChannelService();
                dockController.setState(DockingState.DOCKED_READY, DockStatus.DOCK_AUTHENTIC, false, dockInfoProvider, 0);
                broadcastDocked();
            }
            else {
                // The controller is set to UNDOCKED each time, but the broadcast and timestamp
                // below run only if the last broadcast was not already UNDOCKED.
                dockController.setState(DockingState.UNDOCKED, DockStatus.DOCK_UNKNOWN, false, null, 0);
                if (canBroadcast("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED")) {
                    Instant undockedTimestamp = Instant.now();
                    SharedPreferences.Editor timestampEditor = this.settingsManager.preferences.edit();
                    timestampEditor.putLong("last-disconnected-dock-timestamp", undockedTimestamp.getEpochSecond());
                    timestampEditor.apply();
                    DockSettingsManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
                            "saveLastDisconnectedTimestamp", 146, "DockSettingsManager.java")
                            .log("Saved disconnected timestamp: %s (%d)", undockedTimestamp, undockedTimestamp.getEpochSecond());

                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // As in broadcastDocked, the allowlist copy is taken before setAction so it
                    // keeps the ALLOWLIST action.
                    Intent allowlistedIntent = new Intent(intent);
                    allowlistedIntent.setAction("com.google.android.apps.nest.dockmanager.ACTION_ALLOWLIST_UNDOCKED");
                    broadcastToAllowlistedPackages(allowlistedIntent);

                    intent.setAction("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED");
                    broadcastIntent(intent);

                    broadcastToGmsCoreOnly(intent);

                    this.settingsManager.printAllSettings();

                    // Retrieve last docked broadcast timestamp
                    long timeSinceDocked = -1;
                    Optional<Instant> lastDockedBroadcastedTime = this.settingsManager
                            .getConnectedTimestamp("last-docked-broadcasted-timestamp");
                    if (lastDockedBroadcastedTime.isPresent()) {
                        timeSinceDocked = Duration.between(lastDockedBroadcastedTime.get(), undockedTimestamp)
                                .getSeconds();
                    } else {
                        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                                "broadcastUndocked", 682, "DockManagerAndroidService.java").log("Last docked broadcasted timestamp not found");
                    }

                    int dockType;
                    // -1 from the settings manager means no type was saved by broadcastDocked, and
                    // the report then falls back to 0.
                    if (this.settingsManager.getDockedDeviceType() != -1) {
                        dockType = this.settingsManager.getDockedDeviceType();
                        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                                "broadcastUndocked", 688, "DockManagerAndroidService.java").log("Last docked device type: %d", dockType);
                    } else {
                        dockType = 0;
                        LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                                "broadcastUndocked", 690, "DockManagerAndroidService.java").log("Missing last docked device type");
                    }

                    OtaErrorReporter.writeDockBroadcast(1, dockType, 0L,
                            MetricsUtil.toMetricValue(timeSinceDocked));

                    this.settingsManager.setLastDockBroadcastEvent("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED");
                }
                // Called only on the undocked path; the USB and LE desk paths leave the service
                // running.
                stopIfNotConnected();
            }
        }
    }

    /**
     * Tears down the active session (if any) and reports metrics; then it remembers the mic flag
     * and clears connectedDeviceId so the next reevaluation connects again.
     */
    public final void handleUndocked(boolean micMuted) {
        if (activeSession != null) {
            dockInfoProvider = null;
            dockController.setState(DockingState.UNDOCKED, DockStatus.DOCK_UNKNOWN, micMuted, null, 0);
            activeSession.disconnect();
            activeSession = null;
        }
        // Runs only when UNDOCKED was already the last broadcast and the mic flag changed; then
        // only the settings app package gets a fresh ACTION_UNDOCKED, which canBroadcast would
        // otherwise suppress.
        if (!canBroadcast("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED") && micMuted != lastMicMuted) {
            LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                    "broadcastUndockedToSettingsUI", 707, "DockManagerAndroidService.java").log("Broadcasting undocked to settings ui.");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED");
            intent.setPackage("com.google.android.apps.nest.dockmanager.app");
            broadcastIntent(intent);
        }
        reportAudioAndDockStatusMetrics(false, false);
        lastMicMuted = micMuted;
        connectedDeviceId = OptionalInt.empty();
    }

    /**
     * Binds to the cast auth content service under the feature flag; every failure (missing
     * permission, bindService returning false, SecurityException) reports an empty Optional to the
     * DispatchCallback.
     */
    public final void openCloudConnection() {
        if (!CloudSettingsFeature.isEnabled()) {
            return;
        }
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "openCloudConnection", 413, "DockManagerAndroidService.java").log("openCloudConnection");
        CastAuthServiceClient castAuthServiceClient = this.castAuthClient;
        FailureCallback callback = new DispatchCallback(this, 12);
        Intent intent = new Intent();
        intent.setClassName("com.google.android.apps.nest.castauth",
                "com.google.android.apps.nest.castauth.contentservice.CastAuthContentService");
        if (castAuthServiceClient.context.checkCallingOrSelfPermission("com.google.android.apps.nest.CAST_AUTH_SERVICE") != PackageManager.PERMISSION_GRANTED) {
            CastAuthServiceClient.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient",
                    "bindToCastAuthContentService", 209, "CastAuthServiceClient.java")
                    .log("Permission missing: %s", "com.google.android.apps.nest.CAST_AUTH_SERVICE");
            callback.onResult(Optional.empty());
            return;
        }
        CastAuthServiceClient.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient",
                "bindToCastAuthContentService", 214, "CastAuthServiceClient.java")
                .log("Binding to %s", "com.google.android.apps.nest.castauth.contentservice.CastAuthContentService");
        try {
            // State and binding are recorded before bindService, so unbindFromCastAuthApk sees a
            // state other than NOT_CONNECTED and unbinds this connection even if binding is still
            // in progress.
            castAuthServiceClient.state = ConnectionState3.CONNECTING;
            CastAuthServiceConnection connection = new CastAuthServiceConnection(castAuthServiceClient, callback);
            castAuthServiceClient.binding = Optional.of(connection);
            if (!castAuthServiceClient.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                CastAuthServiceClient.logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient",
                        "bindToCastAuthContentService", 220, "CastAuthServiceClient.java")
                        .log("Failed to bind service to %s", "com.google.android.apps.nest.castauth");
                callback.onResult(Optional.empty());
            }
        } catch (SecurityException e) {
            CastAuthServiceClient.logger.atWarning().withCause(e).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient",
                    "bindToCastAuthContentService", 225, "CastAuthServiceClient.java")
                    .log("Exception while binding to %s",
                    "com.google.android.apps.nest.castauth.contentservice.CastAuthContentService");
            callback.onResult(Optional.empty());
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "onBind", 1072, "DockManagerAndroidService.java").log("OnBind, intent: %s", intent);
        // The cloud channel, user callback and binder are set up on the first bind only; later
        // binds reuse the cached binder.
        if (binder == null) {
            cloudChannel = (ManagedChannel) cloudChannelProvider.get();
            dockController.registerUserCallback(
                UserUtil.isSystemUser(context) ?
                new DispatchCallback(this, 10) :
                new DispatchCallback(this, 11),
                android.os.Process.myUserHandle());
            binder = serviceBinder.binder;
        }
        // The system user posts a SwitchRunnable to the main looper; other users bind to this
        // service as the admin user, which onUnbind undoes.
        if (UserUtil.isSystemUser(context)) {
            new Handler(getMainLooper()).post(new SwitchRunnable(this, 13));
        } else {
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "bindToAdminUser", 819, "DockManagerAndroidService.java").log("Binding to Admin user");
            final Intent adminIntent = new Intent(this, DockManagerAndroidService.class);
            context.bindServiceAsUser(adminIntent, this.adminServiceConnection,
                    Context.BIND_AUTO_CREATE, UserUtil.getAdminUser(context));
        }
        // Marking the service bound keeps stopIfNotConnected from stopping it while clients are
        // attached.
        bound.set(true);
        super.onBind(intent);
        return this.binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "onUnbind", 1096, "DockManagerAndroidService.java").log("OnUnbind, intent: %s", intent);
        // The admin connection is unbound only for non-system users that reached onBind, matching
        // the bind made there.
        if (!UserUtil.isSystemUser(context) && bound.get()) {
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "unbindFromAdminUser", 830, "DockManagerAndroidService.java").log("Unbinding from Admin user");
            context.unbindService(this.adminServiceConnection);
        }
        bound.set(false);
        // Clearing bound first lets the service stop if no device is connected and the dock state
        // is not LE desk.
        stopIfNotConnected();
        return super.onUnbind(intent);
    }

    @Override
    public final void onDestroy() {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService",
                "onDestroy", 1051, "DockManagerAndroidService.java").log("onDestroy");
        if (UserUtil.isSystemUser(context)) {
            unbindFromCastAuthApk();
            context.unregisterReceiver(dockEventReceiver);
            context.unregisterReceiver(timeChangeReceiver);
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
            undock();
        }
        // Stop listening to gRPC called callback.
        context.unregisterReceiver(grpcCallReceiver);

        dockController.release();
        if (cloudChannel != null) {
            cloudChannel.shutdown();
        }

        // Pending cloud settings and metrics futures are cancelled after the channel shutdown and
        // the cloud connection close.
        closeCloudConnectionIfConnected();
        cloudSettingsFutures.cancelAll();
        metricsReportFutures.cancelAll();
        super.onDestroy();
    }

    /**
     * Skips when the client is already NOT_CONNECTED or DISCONNECTING; any other state, including
     * CONNECTING, leads to unbind.
     */
    public final void unbindFromCastAuthApk() {
        CastAuthServiceClient castAuthServiceClient = this.castAuthClient;
        if (castAuthServiceClient.state.equals(ConnectionState3.NOT_CONNECTED) ||
                castAuthServiceClient.state.equals(ConnectionState3.DISCONNECTING)) {
            CastAuthServiceClient.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/CastAuthServiceClient",
                    "unbindFromCastAuthApk", 233, "CastAuthServiceClient.java").log("Already unbound or unbind in progress. Do nothing. %s", castAuthServiceClient.state);
        } else {
            castAuthServiceClient.unbind();
        }
    }

    /**
     * Writes atom 210015 only for the system user and only when forced by initialPlay or
     * stopService, or when attach and session-end times exist and metricsState has moved off 1.
     */
    public final void reportAudioAndDockStatusMetrics(boolean initialPlay, boolean stopService) {
        if (!UserUtil.isSystemUser(context)) return; // Only the system user reports.
        // Prevent parallel reporting.
        if (metricsInProgress.get()) return;
        if (!(initialPlay || stopService ||
            (!dockDetectTime.isEmpty() &&
            !sessionEndTime.isEmpty() &&
            this.metricsState != 1))) {
            return;
        }
        metricsInProgress.set(true);

        try {
            final boolean hasSessionStarted = reportStartTime.isPresent();
            final boolean hasUsbDetected = dockDetectTime.isPresent();

            long dockDetectDelay = 0;
            // Both times are epoch values from the same clock; for example, start 1000 and attach
            // 1500 give a delay of 500.
            if (hasUsbDetected && hasSessionStarted) {
                dockDetectDelay = dockDetectTime.getAsLong() - reportStartTime.getAsLong();
            }

            // inHeDock takes priority: it yields 1 even on an initial play; otherwise initialPlay
            // yields 3 and everything else 0.
            int playAudioRecordStatus = 0;
            if (inHeDock) {
                playAudioRecordStatus = 1;
            } else if (initialPlay) {
                playAudioRecordStatus = 3;
            }

            long sessionDuration = 0;
            if (sessionEndTime.isPresent() && hasSessionStarted) {
                sessionDuration = sessionEndTime.getAsLong() - reportStartTime.getAsLong();
            }
            int finalState = this.metricsState;
            // An initial play whose state maps to proto value 0 is reported as state 8 instead.
            if (initialPlay && StatsUtil.toProtoValue(finalState) == 0) {
                finalState = 8;
            }
            long latencyToHostPresence = 0;
            if (finalState == 2 && hasSessionStarted) {
                // Throws NoSuchElementException when no host presence time is set; the catch below
                // then skips the whole atom, since nothing is written before StatsLog.write.
                latencyToHostPresence = hostPresenceTime.getAsLong() - reportStartTime.getAsLong();
            }

            // Write the audio and dock status atom.
            StatsEvent.Builder builder = StatsEvent.newBuilder();
            builder.setAtomId(210015);
            builder.writeBoolean(hasSessionStarted);
            builder.writeBoolean(hasUsbDetected);
            builder.writeLong(dockDetectDelay);
            builder.writeInt(playAudioRecordStatus);
            builder.writeLong(sessionDuration);
            builder.writeInt(StatsUtil.toProtoValue(finalState));
            builder.writeLong(latencyToHostPresence);
            builder.usePooledBuffer();
            StatsLog.write(builder.build());
        } catch (NoSuchElementException e) {
            ErrorLogger.logWithCause(LOG.atSevere(), "Metrics data expired, skip reporting.", "com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "reportAudioAndDockStatusMetrics", '\u04ac', "DockManagerAndroidService.java", e);
        }
    }

    /**
     * The service stays up while bound, while a USB device is connected, or in the LE desk state;
     * otherwise it closes the cloud connection, forces a final metrics report and stops itself.
     */
    public final void stopIfNotConnected() {
        if (bound.get() || connectedDeviceId.isPresent() || this.dockState == Intent.EXTRA_DOCK_STATE_LE_DESK) {
            return;
        }
        closeCloudConnectionIfConnected();
        reportAudioAndDockStatusMetrics(false, true);
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "stopIfNotConnected", 931, "DockManagerAndroidService.java").log("No device or other service connected, stopping.");
        stopSelf();
    }

    /**
     * Applies cloud traits to the current dock, rejecting the update when no dock info provider
     * exists or the map is empty; only METRICS_OPT_IN is read.
     */
    public final void handleTraits(ImmutableMap traits) {
        LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleTraits", 398, "DockManagerAndroidService.java").log("Received trait update: %s", traits);
        if (dockInfoProvider == null || traits.isEmpty()) {
            LOG.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService", "handleTraits", 401, "DockManagerAndroidService.java").log("Cannot apply cloud settings.");
            return;
        }
        final Boolean optInEnabled = (Boolean) traits.get(DockSetting.METRICS_OPT_IN);
        // The returned future is tracked so onDestroy can cancel it if it is still pending.
        cloudSettingsFutures.trackFuture(dockInfoProvider.setMetricsOptIn(optInEnabled));
    }

    /** Re-checks the dock after a dock event or a dock audio device; true also forgets the last broadcast. */
    public static void refreshDockConnection(DockManagerAndroidService service, boolean resetLastBroadcast) {
        // An empty last broadcast makes canBroadcast accept the next DOCKED or UNDOCKED even if it
        // repeats the stored one.
        if (resetLastBroadcast) {
            service.settingsManager.setLastDockBroadcastEvent("");
        }
        service.reevaluateDockingState();
    }

    /**
     * Entry point for a report that is not a stop; it passes stopService as false, so unless
     * initialPlay is true the usual readiness checks apply.
     */
    public static void reportAudioMetrics(DockManagerAndroidService service, boolean initialPlay) {
        service.reportAudioAndDockStatusMetrics(initialPlay, false);
    }
}
