// Stand-in for the injection runtime: Provider<UpdateSource>, another name of Provider.
package unnamed;

import javax.inject.Provider;

public interface UpdateSourceFactory extends Provider {
  default UpdateSource create() {
    return (UpdateSource) get();
  }
}
