package unnamed;

import android.content.Context;
import android.os.Build;

/** Whether the dock-status binder accepts callers of every user (non-user builds). */
final class CallerChecks {
    static boolean isUnrestricted(Context context) {
        return !"user".equals(Build.TYPE);
    }
}
