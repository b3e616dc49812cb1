// Stand-in for Guava's ListeningExecutorService: submit returns a listenable future.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface bxl extends ExecutorService {
    @Override
    <T> bxc submit(Callable<T> task);

    @Override
    bxc submit(Runnable task);
}
