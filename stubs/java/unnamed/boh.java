// Stand-in for Guava's Range: a lower and an upper Cut.
package unnamed;

public final class boh {
    /** Range.all(). */
    public static final boh a = new boh(blh.BELOW_ALL, blh.ABOVE_ALL);

    public final blh b;
    public final blh c;

    boh(blh lower, blh upper) {
        this.b = lower;
        this.c = upper;
    }

    /** isEmpty. */
    public boolean a() {
        return b.a(c) == 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof boh && ((boh) o).b.a(b) == 0 && ((boh) o).c.a(c) == 0;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(boh.class);
    }
}
