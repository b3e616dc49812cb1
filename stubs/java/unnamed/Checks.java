// Stand-in for Guava's Preconditions under another name (see Preconditions).
package unnamed;

public class Checks extends Preconditions {
}
