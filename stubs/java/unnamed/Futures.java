// Stand-in for Guava's MoreExecutors: listeningDecorator and directExecutor.
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class Futures {
    public static ListeningScheduledExecutorService decorate(ScheduledExecutorService executor) {
        return executor instanceof ListeningScheduledExecutorService ? (ListeningScheduledExecutorService) executor : new ListeningDecorator(executor);
    }

    public static Executor sharedInstance() {
        return FutureTransforms.DIRECT;
    }
}
