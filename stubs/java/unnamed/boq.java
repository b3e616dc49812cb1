// Stand-in for Guava's RegularImmutableSet: a = the empty set.
package unnamed;

public final class boq {
  public static final FixedCollection a = ImmutableSet.copyOf(java.util.Collections.emptyList());
}
