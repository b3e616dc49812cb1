// Stand-in for AndroidX fragment: FragmentContainer.
package unnamed;

import android.view.View;

public abstract class FragmentContainer {
    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();
}
