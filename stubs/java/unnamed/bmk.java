// Stand-in for Guava's ImmutableRangeSet: a sorted list of disjoint ranges.
package unnamed;

public final class bmk {
    public static final bmk a = new bmk(FrozenList.copyOf(java.util.Collections.emptyList()));
    public static final bmk b = new bmk(FrozenList.copyOf(java.util.Collections.singletonList(boh.a)));

    final bmb ranges;

    public bmk(bmb ranges) {
        this.ranges = ranges;
    }
}
