// Stand-in for the injection runtime: dagger.internal.Factory.
package unnamed;

public interface Factory extends Provider, UpdateSourceFactory {
}
