/*
 * Builds the main dock settings screen and keeps it in step with the dock. onCreatePreferences
 * gets the activity-scoped DockSettingsViewModel, observes its uiState with DockStateObserver, and
 * registers a receiver that reloads on dock and undock broadcasts. It then looks up every
 * preference, hides most of them, wires click actions and asks the view model to load. The
 * observer and the click actions read and write this fragment's public fields, so those fields are
 * the state the pieces share; prefsStore is set during attach, before onCreatePreferences runs.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.icu.text.DateFormat;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsViewModel;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoLocalDateTime;
import java.time.temporal.ChronoField;
import java.util.Optional;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class DockSettingsFragment extends InjectableFragment {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment");
    /**
     * Set only by DockStateObserver; it gates the feedback click and chooses the status summary.
     */
    public boolean docked = false;

    public Preference statusPref;
    private SwitchPreference toggleSwitch;
    public SwitchPreference otaSwitch;
    public DockSettingsViewModel viewModel;
    public DockSettingsManager prefsStore;
    public Preference feedbackPref;
    public Preference buildNumberPref;
    public Preference lastConnectedPref;
    public Preference otaTransferPref;
    public Preference otaAttemptPref;
    public Preference otaReceivedPref;
    public Preference serialNumberPref;
    public Preference releaseChannelPref;
    public Executor executor;

    /**
     * Receiver for dock state changes.
     */
    private final BroadcastReceiver dockReceiver = new DockStateReceiver2(this);

    /**
     * getClass() on a null result throws NullPointerException, so a missing key fails at setup
     * instead of at first use.
     */
    private Preference requirePreference(CharSequence key) {
        Preference preference = findPreference(key);
        preference.getClass();
        return preference;
    }

    @Override
    public final void onCreatePreferences(String rootKey) {
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "onCreatePreferences", 233, "DockSettingsFragment.java").log("onCreatePreferences");
        FragmentActivity activity = this.requireActivity();
        // Taken from the activity's ViewModelStore, so the view model outlives this fragment and
        // is shared with anything else that uses the activity's store.
        viewModel = (DockSettingsViewModel) ViewModelProvider.get(
                DockSettingsViewModel.class,
                activity.getViewModelStore(),
                activity.getDefaultViewModelProviderFactory(),
                CreationExtras.defaultCreationExtras(activity)
        );
        // observe(this, ...) delivers only once the fragment is started, which is after this
        // method returns, so the observer does not see preference fields that are still null.
        viewModel.uiState.observe(this, new DockStateObserver(this));
        Context context = this.requireContext();
        this.setPreferencesFromResource(R.xml.dock_settings, rootKey);
        Context receiverContext = this.requireContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.apps.nest.dockmanager.ACTION_DOCKED");
        intentFilter.addAction("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED");
        // Only senders holding the DOCK_MANAGER_SERVICE permission reach this receiver. It is
        // unregistered in onDestroy().
        receiverContext.registerReceiver(dockReceiver, intentFilter, "com.google.android.apps.nest.DOCK_MANAGER_SERVICE", null);
        // Main-thread executor used by the feedback click to run MappingFunction.
        this.executor = context.getMainExecutor();

        this.feedbackPref = this.requirePreference(this.getString(R.string.feedback_pref_key));
        this.buildNumberPref = this.requirePreference(this.getString(R.string.build_number_pref_key));
        this.lastConnectedPref = this.requirePreference(this.getString(R.string.last_connected_pref_key));
        this.statusPref = this.requirePreference(this.getString(R.string.key_status));
        this.toggleSwitch = (SwitchPreference) this.requirePreference(this.getString(R.string.toggle_pref_key));
        this.otaSwitch = (SwitchPreference) this.requirePreference(this.getString(R.string.mic_pref_key));
        this.otaTransferPref = this.requirePreference(this.getString(R.string.ota_transfer_pref_key));
        this.otaAttemptPref = this.requirePreference(this.getString(R.string.ota_attempt_pref_key));
        this.otaReceivedPref = this.requirePreference(this.getString(R.string.ota_received_pref_key));
        this.releaseChannelPref = this.requirePreference(this.getString(R.string.release_channel_pref_key));
        this.serialNumberPref = this.requirePreference(this.getString(R.string.serial_number_pref_key));

        // Build number, last-connected and feedback preferences stay hidden until
        // DockStateObserver receives a state that shows them.
        this.buildNumberPref.setVisible(false);
        this.lastConnectedPref.setVisible(false);
        this.feedbackPref.setVisible(false);
        this.feedbackPref.onPreferenceClickListener = new DockSettingsAction(this, 1);
        this.toggleSwitch.setVisible(false);

        this.otaSwitch.onPreferenceClickListener = new DockSettingsAction(this, 0);
        this.updateOtaSwitch();

        // DockStateObserver reveals these only when their data is present, and some of them also
        // need cgc.c() to return true.
        this.otaAttemptPref.setVisible(false);
        this.otaTransferPref.setVisible(false);
        this.otaReceivedPref.setVisible(false);
        this.releaseChannelPref.setVisible(false);
        this.serialNumberPref.setVisible(false);

        this.viewModel.loadDockSettings();

        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "onCreatePreferences", 283, "DockSettingsFragment.java").log("onCreatePreferences done");
    }

    /**
     * The stored value is read every time, but the switch is set only when isAdded() holds.
     */
    public final void updateOtaSwitch() {
        boolean enabled = prefsStore.isOtaEnabled();
        if (isAdded()) {
            otaSwitch.setChecked(enabled);
        }
    }

    /**
     * The preference is shown exactly when a timestamp is present; an empty Optional hides it and
     * leaves its old summary in place.
     */
    public final void setTimestampPref(Preference preference, Optional<Instant> optionalTimestamp) {
        preference.setVisible(optionalTimestamp.isPresent());
        if (optionalTimestamp.isPresent()) {
            preference.setSummary(formatInstant(optionalTimestamp.get()));
        }
    }

    /**
     * Prints the instant as wall-clock time in the system default zone, using the first locale of
     * the resources' configuration and the yMMMdjm skeleton. The local date-time is re-encoded as
     * if it were UTC and then formatted in GMT, so the zone shift is applied once: with the
     * default zone at UTC+2, an instant at 10:00 UTC becomes local 12:00, is stored as the millis
     * of 12:00 UTC, and prints as 12:00.
     */
    final String formatInstant(Instant instant) {
        ZonedDateTime dateTime = instant.atZone(ZoneId.systemDefault());
        Locale locale = requireContext().getResources().getConfiguration().getLocales().get(0);
        ChronoLocalDateTime<?> localDateTime = ChronoLocalDateTime.from(dateTime);
        Date gregorianChange = byu.a;
        DateFormat dateFormat = DateFormat.getInstanceForSkeleton("yMMMdjm", locale);
        // toEpochSecond drops fractions, so the millisecond field is added back: 123,456,789
        // nanoseconds contribute 123 ms.
        long epochMillis = localDateTime.toEpochSecond(ZoneOffset.UTC) * 1000L;
        long millisOfSecond = localDateTime.get(ChronoField.MILLI_OF_SECOND);
        Calendar calendar = dateFormat.getCalendar();
        if (calendar instanceof GregorianCalendar) {
            ((GregorianCalendar) calendar).setGregorianChange(gregorianChange);
        }
        calendar.setTimeInMillis(epochMillis + millisOfSecond);
        dateFormat.setTimeZone(TimeZone.GMT_ZONE);
        return dateFormat.format(calendar);
    }

    public final void setTimestampPrefIfNonProd(Preference preference, Optional<Instant> optionalTimestamp) {
        // When cgc.c() returns false, the preference is left as it was, which is hidden since
        // onCreatePreferences.
        if (!cgc.c()) {
            return;
        }
        setTimestampPref(preference, optionalTimestamp);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreatePreferences. The fragment must still have
        // a context here, or requireContext throws.
        requireContext().unregisterReceiver(dockReceiver);
    }
}
