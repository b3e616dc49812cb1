// Stand-in for the gRPC runtime: FixedObjectPool (always hands out the one object).
package unnamed;

public final class FixedObjectPool {
    private final Object object;

    public FixedObjectPool(Object object) {
        if (object == null) {
            throw new NullPointerException("object");
        }
        this.object = object;
    }

    public Object acquire() {
        return object;
    }
}
