// Stand-in for AndroidX fragment: FragmentActivity.HostCallbacks, the FragmentHostCallback of a FragmentActivity (the host a fragment's host field points at).
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class HostCallbacks extends BaseActivityComponent {
    public HostCallbacks(Activity activity) {
        super(activity, activity, new Handler(Looper.getMainLooper()));
    }
}
