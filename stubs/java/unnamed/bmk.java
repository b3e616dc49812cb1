// Stand-in for Guava's ImmutableRangeSet: a sorted list of disjoint ranges.
package unnamed;

import com.google.common.collect.ImmutableList;

public final class bmk {
    public static final bmk EMPTY = new bmk(ImmutableList.copyOf(java.util.Collections.emptyList()));
    public static final bmk ALL = new bmk(ImmutableList.copyOf(java.util.Collections.singletonList(boh.ALL)));

    final ImmutableList ranges;

    public bmk(ImmutableList ranges) {
        this.ranges = ranges;
    }
}
