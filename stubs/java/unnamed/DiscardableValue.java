// Stand-in for the value type whose result is dropped (ResultMapper kind 3).
package unnamed;

public final class DiscardableValue {
}
