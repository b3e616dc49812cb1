// Stand-in for Guava's AsyncCallable.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncCallable {
    ListenableFuture call() throws Exception;
}
