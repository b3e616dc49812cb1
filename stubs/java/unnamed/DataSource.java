// Stand-in for the Phenotype flags library: a stored proto (the storage infos) read asynchronously.
package unnamed;

public interface DataSource {
  ListenableFuture read();
}
