// Stand-in for RecyclerView: ViewBoundsCheck.Callback.
package unnamed;

import android.view.View;

public interface ViewBoundsCheckCallback {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View view);

    int getChildEnd(View view);
}
