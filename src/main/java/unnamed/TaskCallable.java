/*
 * Callable that does one of five small jobs on its target, chosen by mode. It can stamp a
 * manager's last activity time, run a ModernAsyncTask body, drop a dock's hgs id, finish a
 * broadcast result, or clear a held value under its owner's lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.os.Binder;

import java.time.Instant;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
  private final int mode;
  public final Object target;

  @Override
  public final Object call() {
    switch (mode) {
      case 0:
        DockConnectivityManager mgr = (DockConnectivityManager) target;
        Instant now = Instant.now();
        mgr.lastActivity = now;
        return now;
      case 1:
        ModernAsyncTask task = (ModernAsyncTask) target;
        task.taskInvoked.set(true);
        Object result = null;
        // The body runs at background thread priority. If anything here throws, the task is marked
        // cancelled and the result so far (null when the body threw) is posted before rethrowing.
        // So postResult runs exactly once either way.
        try {
          android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
          result = task.runInBackground();
          Binder.flushPendingCommands();
        } catch (Throwable th) {
          try {
            task.cancelled.set(true);
            throw th;
          } finally {
            task.postResult(result);
          }
        }
        task.postResult(result);
        return result;
      case 2:
        UsbDockAdapter dock = (UsbDockAdapter) target;
        dock.dockInfo = DockInfo.withoutHgsId(dock.dockInfo);
        return dock.dockInfo;
      case 3:
        ((BroadcastReceiver.PendingResult) target).finish();
        return null;
      default:
        OwnedValue holder = (OwnedValue) target;
        synchronized (holder.owner.lock) {
          holder.value = null;
        }
        return null;
    }
  }

  public TaskCallable(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  public TaskCallable(ModernAsyncTask target, int mode) {
    this.mode = mode;
    this.target = target;
  }
}
