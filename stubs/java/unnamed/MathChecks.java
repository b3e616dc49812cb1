// Stand-in for Guava's LongMath.checkedAdd.
package unnamed;

public final class MathChecks {
    public static long checkedAdd(long a, long b) {
        return Math.addExact(a, b);
    }
}
