// Stand-in for AndroidX fragment: FragmentHostCallback of a FragmentActivity (the host a fragment's C field points at).
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class af extends BaseActivityComponent {
    public af(Activity activity) {
        super(activity, activity, new Handler(Looper.getMainLooper()));
    }
}
