// Stand-in for AndroidX core: ListViewCompat.scrollListBy.
package unnamed;

import android.widget.ListView;

public final class ListViewCompat {
    public static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
