// Stand-in for Guava's ImmutableList under another name (see FrozenList).
package unnamed;

public abstract class ArrayFrozenList extends bmb {
    ArrayFrozenList(Object[] elements) {
        super(elements);
    }
}
