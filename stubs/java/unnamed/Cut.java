// Stand-in for Guava's Range Cut: a bound, below or above a value, or past either end.
package unnamed;

public final class Cut {
    static final Cut BELOW_ALL = new Cut(null, -1);
    static final Cut ABOVE_ALL = new Cut(null, 1);

    private final Comparable endpoint;
    private final int side;

    Cut(Comparable endpoint, int side) {
        this.endpoint = endpoint;
        this.side = side;
    }

    public int compareTo(Cut other) {
        if (endpoint == null || other.endpoint == null) {
            return endpoint == other.endpoint ? Integer.compare(side, other.side)
                    : endpoint == null ? side : -other.side;
        }
        int c = endpoint.compareTo(other.endpoint);
        return c != 0 ? c : Integer.compare(side, other.side);
    }
}
