// Stand-in for Guava's Preconditions under another name (see Preconditions).
package unnamed;

public class StateChecks extends Preconditions {
}
