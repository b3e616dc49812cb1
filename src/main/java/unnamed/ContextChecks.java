package unnamed;

import android.content.Context;
import android.os.UserManager;

/** Whether a forwarded call can run now: the user's storage is unlocked. */
final class ContextChecks {
    static boolean isSupported(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
