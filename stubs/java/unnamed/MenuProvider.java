// Stand-in for AndroidX core: MenuProvider.
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater inflater);

    /**
     * AndroidX gives onPrepareMenu a default body.
     */
    void onPrepareMenu(Menu menu);

    void onDestroyMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem item);
}
