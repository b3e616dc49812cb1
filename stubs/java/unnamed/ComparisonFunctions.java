// Stand-in for Guava's natural-order Ordering singleton.
package unnamed;

import java.util.Comparator;

public final class ComparisonFunctions {
    public static final Comparator COMPARATOR = Comparator.naturalOrder();
}
