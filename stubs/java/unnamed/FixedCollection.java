// Stand-in for Guava's RegularImmutableSet: the one set class the ImmutableSet names make.
package unnamed;

public final class FixedCollection extends FrozenSet {
    FixedCollection(Object[] elements) {
        super(elements);
    }
}
