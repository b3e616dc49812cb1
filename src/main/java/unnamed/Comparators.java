package unnamed;

import java.util.Comparator;

final class Comparators {

    /**
     * Reuses the shared ComparisonFunctions instance rather than defining a new one.
     */
    public static final Comparator COMPARATOR = ComparisonFunctions.COMPARATOR;
}
