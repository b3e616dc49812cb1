// Stand-in for Guava's ImmutableList under another name (see FrozenList).
package unnamed;

public abstract class FixedList extends FrozenList {
    FixedList(Object[] elements) {
        super(elements);
    }
}
