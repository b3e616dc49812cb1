// Stand-in for Guava's Range: a lower and an upper Cut.
package unnamed;

public final class Range {
    /** Range.all(). */
    public static final Range ALL = new Range(Cut.BELOW_ALL, Cut.ABOVE_ALL);

    public final Cut lowerBound;
    public final Cut upperBound;

    Range(Cut lower, Cut upper) {
        this.lowerBound = lower;
        this.upperBound = upper;
    }

    public boolean isEmpty() {
        return lowerBound.compareTo(upperBound) == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Range && ((Range) o).lowerBound.compareTo(lowerBound) == 0 && ((Range) o).upperBound.compareTo(upperBound) == 0;
    }

    @Override
    public int hashCode() {
        // Every Range gets the same hash here, whereas Guava hashes from both bounds.
        return System.identityHashCode(Range.class);
    }
}
