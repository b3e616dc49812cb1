/*
 * Reads and writes dock state and an OTA flag in one SharedPreferences file created in
 * device-protected storage, so the values are readable before the user unlocks the device. Getters
 * fall back to defaults when a key is absent. Setters apply edits asynchronously and log what they
 * wrote. setOtaEnabled also notifies listeners registered per key through the shared
 * PropertyChangeSupport.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Instant;
import java.util.Optional;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class DockSettingsManager {
	public static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager");
	public static final GoogleLogger LOG = logger;
	public final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	public String updateUrl = "https://tools.google.com/service/update2/json";
	public final SharedPreferences preferences;
	/**
	 * Second reference to the same SharedPreferences object held by preferences.
	 */
	public final SharedPreferences prefs;
	public boolean dockSyncPending = false;

	public DockSettingsManager(Context context) {
		this.preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("dock-settings-manager", Context.MODE_PRIVATE);
		this.prefs = this.preferences;
	}

	public int getDockedDeviceType() {
		// Returns -1 when no type has been stored.
		return this.preferences.getInt("docked-device-type", -1);
	}

	public Optional getConnectedTimestamp(String buildNumber) {
		// The build number itself is the key, and values are epoch seconds; -1 marks an absent
		// entry, so a stored -1 also reads as empty.
		long timestamp = this.preferences.getLong(buildNumber, -1L);
		if(timestamp == -1L) {
			return Optional.empty();
		}
		return Optional.of(Instant.ofEpochSecond(timestamp));
	}

	public String getDockStatus() {
		return this.preferences.getString("dock-status", "");
	}

	// Returns "NONE" when the key is unset, otherwise the stored boolean as text.
	public String getBooleanSettingAsString(String key) {
		if(!this.preferences.contains(key)) {
			return "NONE";
		}
		// contains() was checked above, so this only turns the stored boolean into the text "true"
		// or "false".
		return true != this.preferences.getBoolean(key, true) ? "false" : "true";
	}

	public void addSettingListener(String key, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(key, listener);
	}

	public void printAllSettings() {
		LoggingApi logFuture = logger.atInfo()
				.withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
						"printAllDockSettingstoLog", 251, "DockSettingsManager.java");
		// getAll() includes every key in the file, including the per-build timestamps.
		logFuture.log("DockSettings: %s", preferences.getAll());
	}

	public void removeSettingListener(String key, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(key, listener);
	}

	public void setLastDockBroadcastEvent(String event) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("dock-status", event);
		// apply() updates the in-memory copy at once and writes to disk in the background, so an
		// immediate getDockStatus sees the new value.
		editor.apply();
		LoggingApi logFuture = logger.atWarning()
				.withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager",
						"setLastDockBroadcastEvent", 315, "DockSettingsManager.java");
		logFuture.log("Saved last dock broadcast to: %s", event);
	}

	public void setOtaEnabled(boolean enabled) {
		LoggingApi logFuture = logger.atWarning()
				.withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settings/DockSettingsManager", "setOtaEnabled",
						219, "DockSettingsManager.java");
		logFuture.log("setOtaEnabled %b", enabled);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("ota-updates-enabled", enabled);
		editor.apply();
		// PropertyChangeSupport skips an event only when old and new values are equal and
		// non-null, so passing two nulls notifies listeners on every call; they must call
		// isOtaEnabled to get the value.
		this.propertyChangeSupport.firePropertyChange("ota-updates-enabled", null, null);
	}

	public boolean isOtaEnabled() {
		// An unset flag reads as enabled.
		return preferences.getBoolean("ota-updates-enabled", true);
	}
}
