// Stand-in for Guava's ImmutableRangeSet.Builder: the ranges added so far.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableRangeSetBuilder {
    public final List ranges = new ArrayList();
}
