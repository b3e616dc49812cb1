// Stand-in for Guava's Throwables.propagateIfInstanceOf.
package unnamed;

public final class ThrowableUtils {
}
