// Stand-in for AndroidX loader: ModernAsyncTask.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only flags and abstract hooks: unlike AndroidX, nothing here runs the task on a background
 * executor.
 */
public abstract class ModernAsyncTask {
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public abstract Object runInBackground();

    public abstract void postResult(Object result);
}
