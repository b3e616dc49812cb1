// Stand-in for the injection runtime: dagger.internal.Factory.
package unnamed;

import javax.inject.Provider;

public interface Factory extends Provider, UpdateSourceFactory {
}
