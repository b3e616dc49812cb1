// Stand-in for the gRPC runtime: SharedResourceHolder.Instance.
package unnamed;

public final class SharedResourceInstance {
    public int refcount;
}
