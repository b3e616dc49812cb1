// Stand-in for Guava's MoreExecutors: listeningDecorator and directExecutor.
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class Futures {
}
