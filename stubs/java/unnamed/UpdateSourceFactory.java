// Stand-in for the injection runtime: Provider<UpdateSource>, another name of Provider.
package unnamed;

public interface UpdateSourceFactory extends Provider {
  default UpdateSource create() {
    return (UpdateSource) get();
  }
}
