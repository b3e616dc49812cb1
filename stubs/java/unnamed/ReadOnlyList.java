// Stand-in for Guava's ImmutableList under another name (see FrozenList).
package unnamed;

public abstract class ReadOnlyList extends FixedList {
    ReadOnlyList(Object[] elements) {
        super(elements);
    }
}
