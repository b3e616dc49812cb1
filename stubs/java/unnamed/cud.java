// Stand-in for the gRPC runtime: SharedResourceHolder.Resource (b = close).
package unnamed;

public interface cud {
    void close(Object instance);
}
