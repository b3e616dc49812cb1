// Stand-in for Guava's ListenableFuture under another name.
package unnamed;

public interface bxi extends ListenableFuture {
}
