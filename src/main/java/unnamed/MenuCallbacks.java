package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

final class MenuCallbacks implements MenuListener {
    final ServiceComponent fragment;

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.fragment.dispatchCreateMenu(menu, menuInflater);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        this.fragment.dispatchPrepareMenu(menu);
    }

    @Override
    public final void onDestroyMenu(Menu menu) {
        this.fragment.dispatchDestroyMenu(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return this.fragment.dispatchMenuItemSelected(menuItem);
    }

    public MenuCallbacks(ServiceComponent serviceComponent) {
        this.fragment = serviceComponent;
    }
}
