// Stand-in for Guava's ImmutableSet.Builder under another name.
package unnamed;

public final class ImmutableSetBuilder extends ImmutableSet.Builder {
}
