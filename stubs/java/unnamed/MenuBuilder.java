// Stand-in for AppCompat: MenuBuilder.
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public class MenuBuilder {
    public final Menu menu;

    public MenuBuilder(Menu menu) {
        this.menu = menu;
    }

    /**
     * allMenusAreClosing is ignored, unlike AppCompat's presenter callbacks.
     */
    public void close(boolean allMenusAreClosing) {
        menu.close();
    }

    public boolean performItemAction(MenuItem item, int flags) {
        return menu.performIdentifierAction(item.getItemId(), flags);
    }
}
