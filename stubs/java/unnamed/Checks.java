// Stand-in for Guava's Preconditions under another name (see Preconditions).
package unnamed;

public class Checks extends Preconditions {
    Checks() {
    }

    /** LongMath.checkedAdd. */
    public static long checkedAdd(long a, long b) {
        return MathChecks.checkedAdd(a, b);
    }
}
