// Stand-in for Guava's Iterables statics under a shrunk name.
package unnamed;

import java.util.Iterator;

public final class ho {
}
