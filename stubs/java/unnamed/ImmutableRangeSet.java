// Stand-in for Guava's ImmutableRangeSet: a sorted list of disjoint ranges.
package unnamed;

import com.google.common.collect.ImmutableList;

public final class ImmutableRangeSet {
    public static final ImmutableRangeSet EMPTY = new ImmutableRangeSet(ImmutableList.copyOf(java.util.Collections.emptyList()));
    public static final ImmutableRangeSet ALL = new ImmutableRangeSet(ImmutableList.copyOf(java.util.Collections.singletonList(Range.ALL)));

    final ImmutableList ranges;

    /**
     * The list is kept exactly as given, whereas Guava sorts and merges ranges and has no public
     * constructor.
     */
    public ImmutableRangeSet(ImmutableList ranges) {
        this.ranges = ranges;
    }
}
