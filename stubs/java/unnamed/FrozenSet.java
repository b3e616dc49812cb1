// Stand-in for Guava's ImmutableSet under another name (see ImmutableSet).
package unnamed;

public abstract class FrozenSet extends ImmutableSet {
    FrozenSet(Object[] elements) {
        super(elements);
    }
}
