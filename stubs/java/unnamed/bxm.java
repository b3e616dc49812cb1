// Stand-in for Guava's ListeningScheduledExecutorService: schedule returns a listenable future.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public interface bxm extends bxl, ScheduledExecutorService {
    @Override
    ScheduledTask schedule(Runnable command, long delay, TimeUnit unit);

    @Override
    <V> ScheduledTask schedule(Callable<V> callable, long delay, TimeUnit unit);
}
