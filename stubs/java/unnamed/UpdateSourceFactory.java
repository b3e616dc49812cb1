// Stand-in for the injection runtime: Provider<UpdateSource>, another name of ContextProvider.
package unnamed;

public interface UpdateSourceFactory extends ContextProvider {
  default UpdateSource create() {
    return (UpdateSource) get();
  }
}
