// Stand-in for Guava's empty ImmutableSet singleton.
package unnamed;

public final class EmptyFixedCollection {
    public static final FixedCollection INSTANCE = new FixedCollection(new Object[0]);
}
