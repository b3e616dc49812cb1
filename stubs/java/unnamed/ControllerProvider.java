// Stand-in for the injection runtime: dagger.internal.Factory (also cfq).
package unnamed;

public interface ControllerProvider extends LazyProvider, UpdateSourceFactory {
}
