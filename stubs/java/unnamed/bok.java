// Stand-in for Guava's RegularImmutableList: the one list class behind every ImmutableList name.
package unnamed;

public final class bok extends ArrayFrozenList {
    /** The size, under its shrunk name. */
    public final int c;

    bok(Object[] elements) {
        super(elements);
        this.c = elements.length;
    }
}
