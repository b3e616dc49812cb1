// Stand-in for Guava's ListenableFuture (also bxi, FutureResult, DockFuture, ResultFuture, TaskFuture).
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
