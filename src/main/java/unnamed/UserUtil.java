/*
 * Reports whether the Context's user is the system user, through UserManager, and gives
 * UserHandle.SYSTEM as the admin user whatever context is passed.
 */
package unnamed;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/** User checks. */
public class UserUtil {
    public static boolean isSystemUser(Context context) {
        return context.getSystemService(UserManager.class).isSystemUser();
    }

    public static UserHandle getAdminUser(Context context) {
        return UserHandle.SYSTEM;
    }
}
