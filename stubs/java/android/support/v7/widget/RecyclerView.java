// Stand-in for the RecyclerView library: a plain vertical list of rows.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setFocusable(true);
    }
}
