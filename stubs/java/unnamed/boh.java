// Stand-in for Guava's Range: a lower and an upper Cut.
package unnamed;

public final class boh {
    /** Range.all(). */
    public static final boh ALL = new boh(blh.BELOW_ALL, blh.ABOVE_ALL);

    public final blh lowerBound;
    public final blh upperBound;

    boh(blh lower, blh upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    /** isEmpty. */
    public boolean isEmpty() {
        return lowerBound.compareTo(upperBound) == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof boh && ((boh) o).lowerBound.compareTo(lowerBound) == 0 && ((boh) o).upperBound.compareTo(upperBound) == 0;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(boh.class);
    }
}
