// Stand-in for RecyclerView: ViewHolder.
package unnamed;

import android.view.View;

public abstract class kn {
    public final View itemView;

    public kn(View itemView) {
        this.itemView = itemView;
    }
}
