// Stand-in for Guava's ImmediateFuture: a future done when made (also bxf).
package unnamed;

public class ImmediateFuture extends bxc {
    public static final ImmediateFuture NULL = new ImmediateFuture(null, null);

    ImmediateFuture(Object value, Throwable failure) {
        if (failure != null) {
            setException(failure);
        } else {
            set(value);
        }
    }
}
