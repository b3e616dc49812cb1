// Stand-in for the null-safe equality the value class uses for its map field.
package unnamed;

public final class EqualityHelper {
    public static boolean areEqual(Object a, Object b) {
        return Equality.equal(a, b);
    }
}
