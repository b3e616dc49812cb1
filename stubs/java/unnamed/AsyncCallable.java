// Stand-in for Guava's AsyncCallable.
package unnamed;

public interface AsyncCallable {
    ListenableFuture call() throws Exception;
}
