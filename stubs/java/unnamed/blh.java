// Stand-in for Guava's Range Cut: a bound, below or above a value, or past either end.
package unnamed;

public final class blh {
    static final blh BELOW_ALL = new blh(null, -1);
    static final blh ABOVE_ALL = new blh(null, 1);

    private final Comparable endpoint;
    private final int side;

    blh(Comparable endpoint, int side) {
        this.endpoint = endpoint;
        this.side = side;
    }

    /** compareTo. */
    public int compareTo(blh other) {
        if (endpoint == null || other.endpoint == null) {
            return endpoint == other.endpoint ? Integer.compare(side, other.side)
                    : endpoint == null ? side : -other.side;
        }
        int c = endpoint.compareTo(other.endpoint);
        return c != 0 ? c : Integer.compare(side, other.side);
    }
}
