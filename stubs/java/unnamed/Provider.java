// Stand-in for the injection runtime: javax.inject.Provider (UpdateSourceFactory extends it).
package unnamed;

public interface Provider {
  Object get();
}
