/*
 * Shows the dock settings screen. It inflates activity_dock_settings and places a
 * DockSettingsFragment into fragment_container for the system user, or a
 * DockSettingsAdvancedFragment for any other user. It then attaches the options menu supplied by
 * DockSettingsMenuProvider.
 */
package com.google.android.apps.nest.dockmanager.app.settingsui;

import com.google.android.apps.nest.dockmanager.app.R;

import android.os.Bundle;

import unnamed.DockSettingsAdvancedFragment;
import unnamed.DockSettingsFragment;
import unnamed.DockSettingsMenuProvider;
import unnamed.FragmentTransaction;
import unnamed.InjectableActivity;
import unnamed.GoogleLogger;
import unnamed.PreferenceFragmentCompat;
import unnamed.UserUtils;

/** The activity that hosts the dock settings UI. */
public final class DockSettingsActivity extends InjectableActivity {

    private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsActivity");

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsActivity", "onCreate", 28, "DockSettingsActivity.java").log("onCreate");
        setContentView(R.layout.activity_dock_settings);

        final PreferenceFragmentCompat fragment;
        if (UserUtils.isSystemUser(this)) {
            fragment = new DockSettingsFragment();
        } else {
            fragment = new DockSettingsAdvancedFragment();
        }
        // replace, rather than add, means a recreated activity swaps out any fragment the manager
        // restored into the container instead of stacking a second one.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        // The provider receives this activity so its menu actions can act on it.
        addMenuProvider(new DockSettingsMenuProvider(this));
    }
}
