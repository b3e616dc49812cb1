// Stand-in for AndroidX core: MenuProvider under its short member names (a, b, c, d).
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface ta extends MenuListener {
    void a(Menu menu, MenuInflater inflater);

    void b(Menu menu);

    void c(Menu menu);

    boolean d(MenuItem item);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    default void onPrepareMenu(Menu menu) {
        b(menu);
    }

    @Override
    default void onDestroyMenu(Menu menu) {
        c(menu);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem item) {
        return d(item);
    }
}
