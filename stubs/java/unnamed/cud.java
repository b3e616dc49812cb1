// Stand-in for the gRPC runtime: SharedResourceHolder.Resource (b = close).
package unnamed;

public interface cud {
    void b(Object instance);
}
