// Stand-in for Play services: the cached UserManager.
package unnamed;

import android.os.UserManager;

public final class SystemServices {
    public static UserManager userManager;
}
