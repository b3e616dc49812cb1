/*
 * Reloads the fragment's dock settings through its view model on every broadcast received,
 * whatever the intent's action or extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DockStateReceiver2 extends BroadcastReceiver {
    final DockSettingsFragment fragment;

    public DockStateReceiver2(DockSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.fragment.viewModel.loadDockSettings();
    }
}
