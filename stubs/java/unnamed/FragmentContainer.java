// Stand-in for AndroidX fragment: FragmentContainer.
package unnamed;

import android.view.View;

public abstract class FragmentContainer {
    public abstract View findView(int id);

    public abstract boolean hasView();
}
