package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

/**
 * Forwards screen and dream transitions to the owning manager. SCREEN_ON and DREAMING_STOPPED
 * count as interactive, while SCREEN_OFF and DREAMING_STARTED count as not.
 */
final class ScreenReceiver extends BroadcastReceiver {
    final DockConnectivityManager owner;
    public ScreenReceiver(DockConnectivityManager manager) {
        super();
        owner = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), "android.intent.action.SCREEN_ON") || Objects.equals(intent.getAction(), "android.intent.action.DREAMING_STOPPED")) {
            owner.onScreenChanged(true);
        } else if (Objects.equals(intent.getAction(), "android.intent.action.SCREEN_OFF") || Objects.equals(intent.getAction(), "android.intent.action.DREAMING_STARTED")) {
            DockConnectivityManager manager = owner;
            if (manager.taskQueue != null && manager.executor != null && manager.backgroundExecutor != null) {
                // When the device goes non-interactive, a TaskCallable is queued ahead of the
                // state-change task. This happens only when the queue, executor and background
                // executor all exist.
                manager.taskQueue.track(manager.executor.submit(new TaskCallable(manager, 0)));
            }
            owner.onScreenChanged(false);
        }
    }
}
