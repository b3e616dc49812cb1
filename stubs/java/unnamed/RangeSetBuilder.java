// Stand-in for Guava's ImmutableList.Builder with an expected size (see FrozenListBuilder).
package unnamed;

public final class RangeSetBuilder extends FrozenListBuilder {
    public RangeSetBuilder(int expectedSize) {
        super(expectedSize);
    }
}
