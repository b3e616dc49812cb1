// Stand-in for the shrunk comparator class of the HTTP client's field index; kind 3 (the only one
// built) orders strings with null first.
package unnamed;

import java.util.Comparator;

public final class PrefixComparator implements Comparator {
    private final int kind;

    public PrefixComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 3) {
            throw new UnsupportedOperationException("comparator kind " + kind);
        }
        if (a == b || (a != null && a.equals(b))) {
            return 0;
        }
        return a == null ? -1 : b == null ? 1 : ((String) a).compareTo((String) b);
    }
}
