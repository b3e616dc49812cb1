// Stand-in for Guava's ListeningScheduledExecutorService: schedule returns a listenable future.
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public interface bxm extends bxl, ListeningScheduledExecutorService {
    @Override
    ScheduledTask schedule(Runnable command, long delay, TimeUnit unit);

    @Override
    <V> ScheduledTask schedule(Callable<V> callable, long delay, TimeUnit unit);
}
