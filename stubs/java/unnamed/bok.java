// Stand-in for Guava's RegularImmutableList: the one list class behind every ImmutableList name.
package unnamed;

public final class bok extends ArrayFrozenList {
    bok(Object[] elements) {
        super(elements);
    }
}
