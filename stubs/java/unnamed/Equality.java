// Stand-in for Guava's Objects.equal.
package unnamed;

public final class Equality {
}
