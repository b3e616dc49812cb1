/*
 * Forwards DockSettingsManager property changes to an OtaManager, one listener per setting, with
 * kind selecting the reaction: 0 updates the server URL, 1 queues a task on the manager's
 * scheduler, and any other kind toggles the faster test check interval.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class OtaSettingListener implements PropertyChangeListener {

	private final int kind;

	@Override
	public final void propertyChange(PropertyChangeEvent ev) {
		switch (kind) {
		case 0: {
			final OtaManager manager = owner;

			// A null new value would throw here; the new URL is also pushed into any live session.
			manager.serverUrl = ev.getNewValue().toString();
			final UpdateSource session = manager.updateSession;
			if (session != null)
				session.setServerUrl(manager.serverUrl);		
			break;
		}
		
		case 1: {
			OtaManager.logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaManager$1",
				"propertyChange", 91, "OtaManager.java").log("OTA update setting changed");

			owner.checkTasks.trackFuture(owner.scheduler.submit(new SwitchRunnable(this, 7)));
			break;
		}
		
		default: {
			// Only Boolean.TRUE enables the bypass; null or any other value clears it without
			// cancelling checks already scheduled.
			if (Boolean.TRUE.equals(ev.getNewValue())) {
				owner.bypassInterval();
			} else {
				owner.intervalBypassed = false;
			}
			break;
		}
		
		
		}
	}

	public OtaSettingListener(OtaManager owner, int kind) {
		this.kind = kind;

		this.owner = owner;
	}

	final OtaManager owner;
}
