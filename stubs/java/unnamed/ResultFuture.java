// Stand-in for Guava's ListenableFuture under another name (see ListenableFuture; extends bxi, the name app methods take).
package unnamed;

public interface ResultFuture extends FutureResult {
}
