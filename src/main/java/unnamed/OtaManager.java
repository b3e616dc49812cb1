/*
 * Drives the dock's firmware update cycle: scheduling update checks, reading the update package
 * for the dock, and tearing sessions down or restarting after errors. All work runs on the shared
 * scheduler and is registered in checkTasks, for checks and restarts, or stageTasks, for
 * per-transfer timeouts, so cancelAll on either tracker drops pending work. Session state lives in
 * nullable fields, and hasActiveSession treats any non-null stream or exchange as active.
 * inactivate resets all of these fields together. Listeners registered in the constructor react to
 * changes in the enabled flag, the server URL and the test-check setting.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.time.Duration;
import java.util.Optional;

import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class OtaManager implements StreamListener {
	public final ListeningScheduledExecutorService scheduler;

	/**
	 * This tracker holds check, restart and stream-event tasks, which are cancelled together when
	 * updates are disabled or a restart is scheduled.
	 */
	public final ListenableFutureTracker checkTasks;

	/**
	 * This tracker holds per-transfer work such as push timeouts; inactivate cancels it.
	 */
	public final ListenableFutureTracker stageTasks;

	public final Timeout dockCommunication;

	public final Provider updateSourceProvider, updateSourceFactory;

	private final Duration checkIntervalFast;

	public final Duration checkInterval;

	public final Duration haltDelay;

	private final Duration restartDelay;

	private final Duration restartDelayLong;

	public final Duration otaStateTimeout;

	private final Duration pushTimeout;

	public final DockSettingsManager settings, settingsManager;

	/**
	 * This holds the last enabled value seen, so refreshUpdateCheckingEnabledState acts only when
	 * the setting actually changes.
	 */
	public boolean checkingEnabled;

	public boolean intervalBypassed;

	public final PropertyChangeListener checkEnabledListener;

	public final PropertyChangeListener serverUrlListener;

	public final PropertyChangeListener testCheckListener;

	public String serverUrl;

	/**
	 * Not counted by hasActiveSession, so a session with no stream or exchange pending does not
	 * block a new check.
	 */
	public UpdateSource updateSession;

	public MessageStream pushStream;

	public SingleMessageExchange haltExchange;

	public SingleMessageExchange otaStateExchange;

	public DockIdentityValue dockIdentity;

	public DockIdentityExchange dockIdentityExchange;

	/**
	 * While this future is incomplete, restartOnError completes it with Optional.of(false).
	 */
	public SettableFuture pendingFuture;

	/**
	 * Because checkingEnabled starts false, the refresh below only flips it to true when the
	 * setting is on. When the setting is off it returns early, without inactivating anything.
	 */
	public OtaManager(ListeningScheduledExecutorService scheduler, DockSettingsManager settingsManager, Provider updateSourceProvider,
			Duration checkIntervalFast, Duration checkInterval, Duration haltDelay, Duration restartDelay,
			Duration restartDelayLong, Duration otaStateTimeout, Duration pushTimeout, Timeout dockCommunication) {
		super();

		checkingEnabled = false;
		intervalBypassed = false;
		checkEnabledListener = new OtaSettingListener(this, 1);
		serverUrlListener = new OtaSettingListener(this, 0);
		testCheckListener = new OtaSettingListener(this, 2);
		this.scheduler = scheduler;
		checkTasks = new ListenableFutureTracker(scheduler);
		stageTasks = new ListenableFutureTracker(scheduler);
		this.dockCommunication = dockCommunication;
		// Both provider fields refer to the same object, as do settings and settingsManager below.
		this.updateSourceProvider = updateSourceFactory = updateSourceProvider;
		this.checkIntervalFast = checkIntervalFast;
		this.checkInterval = checkInterval;
		this.haltDelay = haltDelay;
		this.restartDelay = restartDelay;
		this.restartDelayLong = restartDelayLong;
		this.otaStateTimeout = otaStateTimeout;
		this.pushTimeout = pushTimeout;
		settings = this.settingsManager = settingsManager;
		settingsManager.addSettingListener("ota-updates-enabled", checkEnabledListener);
		settingsManager.addSettingListener("ota-server-url", serverUrlListener);
		settingsManager.addSettingListener("ota-check-for-test", testCheckListener);
		refreshUpdateCheckingEnabledState();
		if (settingsManager.dockSyncPending) {
			// No session exists yet, so bypassInterval goes straight on to checkSoon.
			bypassInterval();
		}

		serverUrl = settingsManager.updateUrl;
		OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"fetchOtaTestStates", 232, "OtaManager.java").log("OtaManager initialized with OTA server URL: %s",
						serverUrl);
	}

	public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/OtaManager");
	public static final GoogleLogger LOG = logger, LOGGER = logger;

	/**
	 * Sets the flag even when a session is active, but only schedules a check when none is; an
	 * active session defers the faster check.
	 */
	public final void bypassInterval() {
		OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"bypassOtaInterval", 197, "OtaManager.java").log("Triggering faster check interval for test...");
		intervalBypassed = true;
		if (hasActiveSession()) {
			return;
		}

		checkSoon();
	}

	/** Starts the update sequence now, on the scheduler. */
	public final void start() {
		checkTasks.trackFuture(scheduler.submit(new SwitchRunnable(this, 3)));
	}

	public final void checkSoon() {
		OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager", "checkSoon", 155,
				"OtaManager.java").log("Begin checking for an update in : %d seconds.",
						checkIntervalFast.toSeconds());
		// toSeconds truncates: a 1500 ms interval waits 1 second, and anything under 1 second
		// waits 0.
		checkTasks.trackFuture(scheduler.schedule(new SwitchRunnable(this, 3), checkIntervalFast.toSeconds(), TimeUnit.SECONDS));
	}

	@Override
	public final void onStreamClosed(MessageStream messageStream, int error) {
		// Stream events are moved onto the scheduler so they are handled on the same executor as
		// the rest of the OTA work.
		checkTasks.trackFuture(scheduler.submit(new StreamTask(this, messageStream, error, 7)));
	}

	@Override
	public final void onResponse(MessageStream messageStream, DockResponse response, int sequenceId) {
		checkTasks.trackFuture(scheduler.submit(new ExchangeTask(this, messageStream, response, sequenceId, 1)));
	}

	/**
	 * Passing true abandons the push stream before the fields are cleared. Calling it with nothing
	 * active only cancels stageTasks and logs.
	 */
	public final void inactivate(boolean failed) {
		if (pushStream != null && failed) {
			pushStream.abandon();
		}

		if (updateSession != null) {
			updateSession.close();
		}

		stageTasks.cancelAll();
		pushStream = null;
		dockIdentityExchange = null;
		haltExchange = null;
		if (otaStateExchange != null) {
			if (!otaStateExchange.isDone()) {
				// cancel(false) stops the pending response without interrupting a task that is
				// already running.
				this.otaStateExchange.responseFuture.cancel(false);
			}

			otaStateExchange = null;
		}

		updateSession = null;
		dockIdentity = null;
		OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"inactivate", 318, "OtaManager.java").log("Inactivated");
	}

	public final void getNextBytes() {
		// The push timeout is armed before the read, so it is already scheduled even if the checks
		// below throw.
		stageTasks.trackFuture(scheduler.schedule(new SwitchRunnable(this, 5), pushTimeout.toSeconds(),
				TimeUnit.SECONDS));
		// The cast requires an Omaha session; the checks below throw if its stream is null or
		// already complete.
		final UpdateSource session = updateSession;
		final OtaSourceOmaha source = (OtaSourceOmaha) session;
		final BufferedInputStream stream = source.packageStream;
		Objects.requireNonNull(stream);
		Preconditions.checkState(!source.isComplete(), "Called getNextBytes() after completion.");
		// Delay before the next read, scaled by the current transfer rate.
		final int delaySeconds = source.downloadRate.get() > 0 ? 64512 / source.downloadRate.get() : 0;
		// The read result goes to IdentityCallback kind 20.
		checkTasks.trackWithCallback(source.executor.schedule(new StreamReadTask(session, stream, 1), delaySeconds, TimeUnit.SECONDS),
				new IdentityCallback(this, 20));
	}

	public final void refreshUpdateCheckingEnabledState() {
		boolean enabled = settings.isOtaEnabled();
		OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"refreshUpdateCheckingEnabledState", 211, "OtaManager.java").log("enabled: %s",
						Boolean.valueOf(enabled));
		if (checkingEnabled == enabled) {
			return;
		}

		checkingEnabled = enabled;
		if (enabled) {
			OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
					"refreshUpdateCheckingEnabledState", 218, "OtaManager.java").log("Enable checking for updates.");
			return;
		}

		OtaManager.logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
				"refreshUpdateCheckingEnabledState", 222, "OtaManager.java").log("Disable checking for updates.");
		checkTasks.cancelAll();
		// Disabling cancels all checks first, then tears down any session in progress.
		inactivate(false);
	}

	public final void restartOnError(boolean highPriority) {
		// When nothing is active, an earlier failure has already handled teardown, so a second
		// report schedules no extra restart.
		if (!hasActiveSession()) {
			OtaManager.logger.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager",
					"restartOnError", 279, "OtaManager.java").log("Ignoring secondary failure.");
			return;
		}

		if (isExchangeRunning()) {
			// The pending caller is told the exchange failed before inactivate clears the state.
			pendingFuture.set(Optional.of(false));
		}

		inactivate(true);
		checkTasks.cancelAll();
		// Only one restart remains queued, because cancelAll runs just before. highPriority picks
		// restartDelayLong; otherwise restartDelay is used.
		checkTasks.trackFuture(scheduler.schedule(new SwitchRunnable(this, 3),
				highPriority ? restartDelayLong.toSeconds() : restartDelay.toSeconds(), TimeUnit.SECONDS));
	}

	public final boolean isExchangeRunning() {
		// This is false when no exchange has started or when its future is already completed or
		// cancelled.
		return pendingFuture != null && !pendingFuture.isDone() && !pendingFuture.isCancelled();
	}

	public final boolean hasActiveSession() {
		return pushStream != null || otaStateExchange != null || haltExchange != null || dockIdentityExchange != null;
	}
}
