// Stand-in for the gRPC runtime: SharedResourceHolder.Resource (b = close).
package unnamed;

public interface SharedResource {
    void close(Object instance);
}
