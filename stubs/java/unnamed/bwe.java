// Stand-in for Guava's AsyncFunction.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface bwe {
    ListenableFuture a(Object input) throws Exception;
}
