// Stand-in for Guava's Iterables statics under a shrunk name.
package unnamed;

import java.util.Iterator;

public final class ho {
    /** Iterables.getOnlyElement. */
    public static Object i(Iterable iterable) {
        Iterator it = iterable.iterator();
        Object first = it.next();
        if (it.hasNext()) {
            throw new IllegalArgumentException("expected one element but was: <" + first + ", " + it.next() + ", ...>");
        }
        return first;
    }
}
