// Stand-in for Guava's LongMath.checkedAdd.
package unnamed;

public final class MathChecks {
}
