/*
 * Returns the user a Context runs as, via Context.getUser().
 */
package unnamed;

import android.content.Context;
import android.os.UserHandle;

final class UserHandles {
    static UserHandle forContext(Context context) {
        return context.getUser();
    }
}
