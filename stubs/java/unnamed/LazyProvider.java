// Stand-in for the injection runtime: dagger.Lazy / Provider, another name of ContextProvider.
package unnamed;

public interface LazyProvider extends ValueProvider {}
