// Stand-in for the Phenotype flags library: a stored proto (the storage infos) read asynchronously.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface DataSource {
  ListenableFuture read();
}
