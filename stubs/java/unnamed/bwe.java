// Stand-in for Guava's AsyncFunction.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface bwe {
    ListenableFuture apply(Object input) throws Exception;
}
