// Stand-in for Guava's ImmutableList under another name (see FrozenList).
package unnamed;

public abstract class bmb extends ReadOnlyList {
    bmb(Object[] elements) {
        super(elements);
    }
}
