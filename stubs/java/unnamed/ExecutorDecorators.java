// Stand-in for the executor wrapping helper (also ExecutorWrappers, ExecutorUtil): a TaskExecutor is
// already listening, so it is handed back; a plain scheduled executor gets the listening decorator.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class ExecutorDecorators {
    public static TaskExecutor decorate(ScheduledExecutorService executor) {
        return Futures.decorate(executor);
    }

    public static TaskExecutor wrap(ScheduledExecutorService executor) {
        return Futures.decorate(executor);
    }
}
