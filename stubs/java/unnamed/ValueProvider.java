// Stand-in for the injection runtime: javax.inject.Provider, another name of ContextProvider.
package unnamed;

public interface ValueProvider extends ContextProvider {}
