package unnamed;

import com.google.common.collect.Ordering;
import java.util.Comparator;

final class Comparators {

    /**
     * Reuses the shared natural-order Ordering instance rather than defining a new one.
     */
    public static final Comparator COMPARATOR = Ordering.natural();
}
