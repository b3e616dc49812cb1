// Stand-in for Guava's MoreExecutors: listeningDecorator and directExecutor.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class Futures {
    public static TaskExecutor decorate(ScheduledExecutorService executor) {
        return executor instanceof TaskExecutor ? (TaskExecutor) executor : new ListeningDecorator(executor);
    }

    public static Executor sharedInstance() {
        return FutureTransforms.DIRECT;
    }
}
