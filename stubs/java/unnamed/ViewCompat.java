// Stand-in for AndroidX core: ViewCompat.postOnAnimation.
package unnamed;

import android.view.View;

public final class ViewCompat {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
