// Stand-in for Guava's Throwables.propagateIfInstanceOf.
package unnamed;

public final class ThrowableUtils {
    public static <X extends Throwable> void propagateIfInstanceOf(Throwable throwable, Class<X> type) throws X {
        if (throwable != null && type.isInstance(throwable)) {
            throw type.cast(throwable);
        }
    }
}
