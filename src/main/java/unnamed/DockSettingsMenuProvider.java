/*
 * Supplies the activity's options menu from the settings menu resource and handles its selections.
 * Only the licenses item is acted on: it starts UnquantumLicenseMenuActivity from the held
 * activity and returns true. Other items return false, leaving them unconsumed, and the prepare
 * and destroy hooks do nothing.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.R;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.apps.nest.dockmanager.app.settingsui.DockSettingsActivity;
import com.google.android.libraries.social.licenses.UnquantumLicenseMenuActivity;

public final class DockSettingsMenuProvider implements MenuProvider {
    final DockSettingsActivity activity;

    public DockSettingsMenuProvider(DockSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_licenses) {
            activity.startActivity(new Intent(activity, UnquantumLicenseMenuActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroyMenu(Menu menu) {
    }
}
