// Stand-in for RecyclerView: ViewBoundsCheck.Callback.
package unnamed;

import android.view.View;

public interface ViewBoundsCheckCallback {
    int d();

    int c();

    View e(int index);

    int b(View view);

    int a(View view);
}
