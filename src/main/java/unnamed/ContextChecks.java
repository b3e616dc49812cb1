package unnamed;

import android.content.Context;

/** Whether an ACTION_GRPC_CALL is another user's request (system user) rather than a reply to this user's proxy. */
final class ContextChecks {
    static boolean isSupported(Context context) {
        return UserUtil.isSystemUser(context);
    }
}
