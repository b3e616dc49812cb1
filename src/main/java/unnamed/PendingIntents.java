/*
 * Wraps an intent in an immutable broadcast PendingIntent with request code 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

final class PendingIntents {
    static PendingIntent createBroadcast(Context context, Intent intent) {
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
