/*
 * Shows the advanced dock settings screen by inflating the dock_settings_advanced XML under the
 * given root key.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.R;

public final class DockSettingsAdvancedFragment extends InjectableFragmentAlt {

    @Override
    public final void onCreatePreferences(String rootKey) {
        this.setPreferencesFromResource(R.xml.dock_settings_advanced, rootKey);
    }
}
