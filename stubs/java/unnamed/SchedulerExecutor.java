// Stand-in for the app-wide scheduled thread pool.
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class SchedulerExecutor extends ScheduledThreadPoolExecutor {
    public SchedulerExecutor(ThreadFactory threadFactory) {
        super(Math.max(4, Runtime.getRuntime().availableProcessors()), threadFactory);
    }
}
