// Stand-in for Guava's Preconditions under its shrunk name and method names (see Preconditions).
package unnamed;

public final class hc extends Preconditions {
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void c(boolean expression, Object message) {
        checkArgument(expression, message);
    }

    public static void i(boolean expression, String template, Object a, Object b) {
        if (!expression) {
            throw new IllegalArgumentException(LenientFormatter.format(template, a, b));
        }
    }

    public static void l(boolean expression, Object message) {
        checkState(expression, message);
    }
}
