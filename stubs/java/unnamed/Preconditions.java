// Stand-in for Guava's Preconditions (also Checks, Preconditions and the checks in bzq).
package unnamed;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(LenientFormatter.format(template, arg));
        }
    }

    public static void checkArgument(boolean expression, String template, Object a, Object b, Object c, Object d) {
        if (!expression) {
            throw new IllegalArgumentException(LenientFormatter.format(template, a, b, c, d));
        }
    }
}
