// Stand-in for the gRPC runtime: SharedResourceHolder.Instance (b = reference count).
package unnamed;

public final class SharedResourceInstance {
    public int refcount;
}
