// Stand-in for the injection runtime: dagger.internal.Factory (also Factory).
package unnamed;

public interface Factory extends Provider, UpdateSourceFactory {
}
