// Stand-in for Guava's Preconditions under its shrunk name and method names (see Preconditions).
package unnamed;

public final class hc extends Preconditions {
}
