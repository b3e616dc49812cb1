/*
 * Keeps a link to the dock alive by sending it status and time requests and by tracking whether
 * the device is in use. The constructor reads the starting interactive state from PowerManager and
 * registers ScreenReceiver for screen and dream broadcasts, which report changes back through
 * onScreenChanged. checkStatus and sendTime each build a DcsStatusRequest and start a
 * SingleMessageExchange on the shared executor, and each refuses to start while its previous
 * exchange is unfinished. close must be called to unregister the receiver and cancel everything
 * queued in taskQueue and timeoutQueue.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.PowerManager;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;
import java.time.Instant;

import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DockConnectivityManager {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DockConnectivityManager");
    public final Runnable onDone;
    /**
     * Created with this instance as its owner, so broadcasts reach onScreenChanged on this
     * manager.
     */
    private final BroadcastReceiver screenReceiver = new ScreenReceiver(this);
    public final ListeningScheduledExecutorService executor;
    public final ListeningScheduledExecutorService backgroundExecutor;
    private final Context context;
    /**
     * Futures submitted for screen changes; close cancels them all.
     */
    public final ListenableFutureTracker taskQueue;
    /**
     * Holds the status timeout tasks scheduled by checkStatus, so close can cancel any still
     * pending.
     */
    public final ListenableFutureTracker timeoutQueue;
    private final Timeout dockCommunication;
    /**
     * The time exchange in flight, if any; sendTime starts a new one only when this is null or
     * done.
     */
    private SingleMessageExchange timeExchange;
    /**
     * The status exchange in flight, if any; checkStatus starts a new one only when this is null
     * or done.
     */
    public SingleMessageExchange statusExchange;
    public int pendingCount = 0;

    public boolean interactive;
    private final AudioManager audioManager;
    private final PowerManager powerManager;

    /**
     * Starts at construction time and moves forward whenever checkStatus sees music playing or the
     * device interactive; the status request reports the seconds since this instant.
     */
    public Instant lastActivity;

    public final boolean updatesEnabled;
    public static final Duration checkInterval = Duration.ofSeconds(30L);

    public final int maxRetries;
    private boolean receiverRegistered = false;
    /**
     * Five minutes, passed to the scheduler as 300 seconds when checkStatus starts an exchange.
     */
    private static final Duration statusTimeout = Duration.ofMinutes(5);
    public static final Duration resyncInterval = Duration.ofHours(7L);

    public DockConnectivityManager(Context context, ListeningScheduledExecutorService backgroundExecutor, ListeningScheduledExecutorService executor, Timeout dockCommunication, Runnable onDone) {
        this.context = context;
        this.backgroundExecutor = backgroundExecutor;
        this.executor = executor;
        this.updatesEnabled = true;
        this.maxRetries = 10;
        this.taskQueue = new ListenableFutureTracker(executor);
        this.timeoutQueue = new ListenableFutureTracker(executor);
        this.lastActivity = Instant.now();
        this.dockCommunication = dockCommunication;
        this.onDone = onDone;

        AudioManager systemAudioManager = (AudioManager) context.getSystemService("audio");
        // getSystemService can return null, so this fails fast with a NullPointerException instead
        // of failing on first use.
        Objects.requireNonNull(systemAudioManager);
        this.audioManager = systemAudioManager;

        PowerManager systemPowerManager = (PowerManager) context.getSystemService("power");
        Objects.requireNonNull(systemPowerManager);
        this.powerManager = systemPowerManager;

        boolean currentInteractive = this.powerManager.isInteractive();
        // Seeded from the current power state so it is correct before the first broadcast arrives.
        this.interactive = currentInteractive;

        // Field initializers have already set receiverRegistered to false, so registration always
        // happens here; the flag lets close unregister at most once.
        if (!this.receiverRegistered) {
            this.receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.DREAMING_STARTED");
            filter.addAction("android.intent.action.DREAMING_STOPPED");
            this.context.registerReceiver(this.screenReceiver, filter);
        }
    }

    public final void checkStatus() {
        if (this.statusExchange != null && !this.statusExchange.isDone()) {
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockConnectivityManager", "checkStatus", 193, "DockConnectivityManager.java").log("Skipping, status exchange already in progress.");
        } else {
            // While music plays or the screen is interactive, the device counts as active now, so
            // the reported idle time drops to zero.
            if (this.audioManager.isMusicActive() || this.interactive) {
                this.lastActivity = Instant.now();
            }

            // A timeout task is scheduled for each status exchange that starts, and is tracked so
            // close can cancel it.
            this.timeoutQueue.track(this.executor.schedule(new DispatchTask(this, 19), statusTimeout.toSeconds(), TimeUnit.SECONDS));

            GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
            GeneratedMessageLiteBuilder durationBuilder = DurationMessage.DEFAULT_INSTANCE.createBuilder();


            // Example: with lastActivity 90 seconds ago and no music or interaction, diffSeconds
            // is 90 and the request carries 90 seconds.
            Instant now = Instant.now();
            Duration elapsed = Duration.between(this.lastActivity, now);
            long diffSeconds = elapsed.toSeconds();

            // Protobuf-lite builders share an immutable instance until copyOnWrite, so the copy
            // must happen before a field is written directly.
            if (!durationBuilder.instance.isMutable()) {
                durationBuilder.copyOnWrite();
            }
            ((DurationMessage) durationBuilder.instance).seconds = diffSeconds;

            if (!requestBuilder.instance.isMutable()) {
                requestBuilder.copyOnWrite();
            }
            DcsStatusRequest requestInst = (DcsStatusRequest) requestBuilder.instance;

            DurationMessage durationMessage = (DurationMessage) durationBuilder.build();
            // getClass() throws NullPointerException on a null message before it is stored in the
            // payload.
            durationMessage.getClass();
            requestInst.payload = durationMessage;
            // The case number is set together with payload and names the Duration payload in this
            // request.
            requestInst.payloadCase = 4;

            DcsStatusRequest statusRequest = (DcsStatusRequest) requestBuilder.build();

            IdentityCallback statusCallback = new IdentityCallback(this, 3);
            // Code 4 is the same failure callback that sendTime uses.
            IdentityCallback errorCallback = new IdentityCallback(this, 4);

            this.statusExchange = SingleMessageExchange.create(this.executor, this.dockCommunication, statusCallback, errorCallback, statusRequest);
        }
    }

    /**
     * The new interactive state is handed to the executor rather than set here. Nothing is queued
     * if the queue, executor or background executor is null.
     */
    public final void onScreenChanged(boolean interactive) {
        if (this.taskQueue != null && this.executor != null
                && this.backgroundExecutor != null) {
            this.taskQueue.track(this.executor.submit(new FieldSetCallable(this, interactive)));
        }
    }

    /**
     * Synchronized so that two callers cannot both see no exchange in flight and start two time
     * exchanges.
     */
    public final synchronized void sendTime(boolean scheduleResync) {
        if (this.timeExchange != null && !this.timeExchange.isDone()) {
            LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DockConnectivityManager", "sendTime", 162, "DockConnectivityManager.java").log("Skipping, time exchange already in progress.");
        } else {
            GeneratedMessageLiteBuilder requestBuilder = DcsStatusRequest.DEFAULT_INSTANCE.createBuilder();
            GeneratedMessageLiteBuilder locationBuilder = LocationMessage.DEFAULT_INSTANCE.createBuilder();

            Instant now = Instant.now();
            Timestamp location = InstantConverter.toTimestamp(now);

            if (!locationBuilder.instance.isMutable()) {
                locationBuilder.copyOnWrite();
            }
            LocationMessage locInst = (LocationMessage) locationBuilder.instance;

            location.getClass();
            locInst.time = location;
            // Sets the presence bit for time, so the field counts as set in the built message.
            locInst.presenceBits |= 1;

            // The device's default time zone ID is sent alongside the timestamp.
            String id = TimeZone.getDefault().getID();

            if (!locationBuilder.instance.isMutable()) {
                locationBuilder.copyOnWrite();
            }
            LocationMessage locInst2 = (LocationMessage) locationBuilder.instance;

            id.getClass();
            locInst2.timeZoneId = id;

            if (!requestBuilder.instance.isMutable()) {
                requestBuilder.copyOnWrite();
            }
            DcsStatusRequest requestInst = (DcsStatusRequest) requestBuilder.instance;
            LocationMessage locationMessage = (LocationMessage) locationBuilder.build();

            locationMessage.getClass();
            requestInst.payload = locationMessage;
            // Case 7 pairs with the LocationMessage payload, as case 4 pairs with the Duration in
            // checkStatus.
            requestInst.payloadCase = 7;

            DcsStatusRequest timeRequest = (DcsStatusRequest) requestBuilder.build();

            // The flag is passed on unchanged to the consumer that receives the response.
            ScheduleConsumer consumer = new ScheduleConsumer(this, scheduleResync);
            IdentityCallback errorCallback = new IdentityCallback(this, 4);

            this.timeExchange = SingleMessageExchange.create(this.executor, this.dockCommunication, consumer, errorCallback, timeRequest);
        }
    }

    public final void requestTimeSync() {
        // Always asks the response consumer to schedule a resync.
        sendTime(true);
    }

    public final void close() {
        // Clearing the flag first means a second close does not unregister the receiver again.
        if (this.receiverRegistered) {
            this.receiverRegistered = false;
            this.context.unregisterReceiver(this.screenReceiver);
        }

        // Cancelling both trackers stops queued screen-change tasks and any pending status
        // timeout.
        this.taskQueue.cancelAll();
        this.timeoutQueue.cancelAll();
    }
}
