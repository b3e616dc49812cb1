// Stand-in for Guava's ListeningExecutorService: submit returns a listenable future.
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.Callable;

public interface bxl extends ListeningExecutorService {
    @Override
    <T> bxc submit(Callable<T> task);

    @Override
    bxc submit(Runnable task);
}
