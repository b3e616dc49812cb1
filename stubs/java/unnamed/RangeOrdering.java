// Stand-in for Guava's Range.RangeLexOrdering: by lower bound, then upper bound.
package unnamed;

import java.util.Comparator;

public final class RangeOrdering {
    public static final Comparator INSTANCE = (x, y) -> {
        Range left = (Range) x;
        Range right = (Range) y;
        int c = left.lowerBound.compareTo(right.lowerBound);
        return c != 0 ? c : left.upperBound.compareTo(right.upperBound);
    };
}
