// Stand-in for Guava's Futures statics under a shrunk name (see FutureTransforms).
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public final class bvv extends FutureTransforms {
}
