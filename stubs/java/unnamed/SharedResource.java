// Stand-in for the gRPC runtime: SharedResourceHolder.Resource.
package unnamed;

public interface SharedResource {
    void close(Object instance);
}
