// Stand-in for AndroidX core: ViewCompat.postOnAnimation.
package unnamed;

import android.view.View;

public final class ViewPostHelper {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
