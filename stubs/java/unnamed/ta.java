// Stand-in for AndroidX core: MenuProvider under its short member names (a, b, c, d).
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface ta extends MenuListener {

    @Override
    default void onCreateMenu(Menu menu, MenuInflater inflater) {
        onCreateMenu(menu, inflater);
    }

    @Override
    default void onPrepareMenu(Menu menu) {
        onPrepareMenu(menu);
    }

    @Override
    default void onDestroyMenu(Menu menu) {
        onDestroyMenu(menu);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem item) {
        return onMenuItemSelected(item);
    }
}
