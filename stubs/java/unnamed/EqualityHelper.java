// Stand-in for the null-safe equality the value class uses for its map field.
package unnamed;

public final class EqualityHelper {
}
