/*
 * Applies each DockState posted to the view model's uiState to the DockSettingsFragment. It first
 * sets the fragment's docked flag and the feedback visibility from the connection state. It then
 * fills the OTA timestamp, build, last-connected, release-channel and serial-number preferences
 * from prefsStore. Finally it sets the status summary and click action. The status step reads
 * docked, so it must stay after the connection step.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.R;

import androidx.preference.Preference;

import java.time.Instant;
import java.util.Optional;

public final class DockStateObserver implements Observer {
    public final DockSettingsFragment fragment;

    public DockStateObserver(DockSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object stateObj) {
        DockState state = (DockState) stateObj;
        DockSettingsFragment.LOG
                .atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "onStateRetrieved", 119, "DockSettingsFragment.java")
                .log("Dock state: %s", state);
        // Numbers unknown to DockingState map to UNRECOGNIZED. Only UNDOCKED and DOCKED_READY
        // change docked; any other value, UNRECOGNIZED included, keeps the flag and feedback
        // visibility from the previous state.
        DockingState docking = DockingState.forNumber(state.connectionState);
        if (docking == null) {
            docking = DockingState.UNRECOGNIZED;
        }

        if (docking == DockingState.UNDOCKED) {
            DockSettingsFragment.LOG
                    .atInfo()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "onStateRetrieved", 122, "DockSettingsFragment.java")
                    .log("Undocked");
            fragment.docked = false;
            fragment.feedbackPref.setVisible(false);
        } else {
            docking = DockingState.forNumber(state.connectionState);
            if (docking == null) {
                docking = DockingState.UNRECOGNIZED;
            }

            if (docking == DockingState.DOCKED_READY) {
                DockSettingsFragment.LOG
                        .atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "onStateRetrieved", 126, "DockSettingsFragment.java")
                        .log("Docked");
                fragment.docked = true;
                fragment.feedbackPref.setVisible(true);
                fragment.feedbackPref.setSummary("");
            }
        }

        // The transfer and received times appear only when cgc.c() returns true; the attempt time
        // is shown whenever it is stored.
        fragment.setTimestampPrefIfNonProd(fragment.otaTransferPref, fragment.prefsStore.getConnectedTimestamp("ota-transfer-timestamp"));
        fragment.setTimestampPref(fragment.otaAttemptPref, fragment.prefsStore.getConnectedTimestamp("ota-attempt-timestamp"));
        fragment.setTimestampPrefIfNonProd(fragment.otaReceivedPref, fragment.prefsStore.getConnectedTimestamp("ota-received-timestamp"));
        DockSettingsManager prefsStore = fragment.prefsStore;
        String lastBuildNumber = prefsStore.prefs.getString("last-connected-dock-build-number", null);
        Optional<LastConnectedDevice> lastConnectedDeviceOpt;
        // The stored build number alone decides whether a last-connected device exists. A missing
        // timestamp defaults to 0 seconds, which is Instant.EPOCH, and a stored 90 means 90
        // seconds after it.
        if (lastBuildNumber == null) {
            lastConnectedDeviceOpt = Optional.empty();
        } else {
            lastConnectedDeviceOpt = Optional.of(LastConnectedDevice.create(lastBuildNumber,
                    Instant.ofEpochSecond(prefsStore.prefs.getLong("last-connected-dock-timestamp", 0L))));
        }
        if (lastConnectedDeviceOpt.isPresent()) {
            String releaseChannel = fragment.prefsStore.prefs.getString("release-channel", null);
            String serialNumber = fragment.prefsStore.prefs.getString("serial-number", null);
            fragment.buildNumberPref.setVisible(true);
            fragment.buildNumberPref.setSummary(lastConnectedDeviceOpt.get().buildNumber);
            fragment.lastConnectedPref.setVisible(true);
            fragment.lastConnectedPref.setSummary(fragment.formatInstant(lastConnectedDeviceOpt.get().connectedTimestamp));
            Preference releaseChannelPref = fragment.releaseChannelPref;
            // The release channel is only shown on non-prod devices
            if (cgc.c()) {
                DockSettingsFragment.LOG
                        .atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "updatePreferenceIfNonProd", 113, "DockSettingsFragment.java")
                        .log("Updating preference %s for non-prod device", releaseChannelPref);
                releaseChannelPref.setVisible(true);
                releaseChannelPref.setSummary(releaseChannel);
            }

            // The serial number is shown whenever a build number is stored, even if no
            // serial-number entry exists.
            fragment.serialNumberPref.setVisible(true);
            fragment.serialNumberPref.setSummary(serialNumber);
        } else {
            // Release-channel and serial-number preferences are not touched here, so they keep
            // whatever visibility an earlier state gave them.
            fragment.buildNumberPref.setVisible(false);
            fragment.lastConnectedPref.setVisible(false);
        }

        // From the first delivered state on, the status preference stays visible.
        fragment.statusPref.setVisible(true);
        // Only a muted mic while not docked gets a click action. Type 2 takes the action's default
        // branch and opens the system mic toggle.
        if (!fragment.docked && state.micMuted) {
            fragment.statusPref.setSummary(fragment.getString(R.string.status_pref_summary_disconnected));
            fragment.statusPref.onPreferenceClickListener = new DockSettingsAction(fragment, 2, null);
        } else {
            // Docked shows the ready summary; not docked with the mic unmuted shows the disabled
            // summary. EmptyAction replaces any type 2 action set by an earlier state, so the
            // click no longer opens settings.
            fragment.statusPref.setSummary(fragment.docked ? fragment.getString(R.string.status_pref_summary_ready) : fragment.getString(R.string.status_pref_summary_disabled));
            fragment.statusPref.onPreferenceClickListener = new EmptyAction();
        }

    }
}
