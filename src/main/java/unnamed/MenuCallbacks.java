/*
 * Connects the host's menu events to a FragmentManager by forwarding create, prepare, destroy and
 * item-selection calls unchanged to its matching dispatch methods.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

final class MenuCallbacks implements MenuProvider {
    final FragmentManager fragmentManager;

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.fragmentManager.dispatchCreateMenu(menu, menuInflater);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        this.fragmentManager.dispatchPrepareMenu(menu);
    }

    @Override
    public final void onDestroyMenu(Menu menu) {
        this.fragmentManager.dispatchDestroyMenu(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // The manager's result is returned as is, so the host counts the selection as handled only
        // when the manager reports true.
        return this.fragmentManager.dispatchMenuItemSelected(menuItem);
    }

    public MenuCallbacks(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
