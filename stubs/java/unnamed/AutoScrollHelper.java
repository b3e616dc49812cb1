// Stand-in for AndroidX core: AutoScrollHelper with ListViewAutoScrollHelper's list (the scroll runnable's owner).
package unnamed;

import android.view.View;
import android.widget.ListView;

public abstract class AutoScrollHelper {
    public boolean animating, needsReset, needsCancel;
    public final ClampedScroller scrollState = new ClampedScroller();
    public View view;
    public ListView scrollTarget;

    public abstract boolean canScroll();
}
