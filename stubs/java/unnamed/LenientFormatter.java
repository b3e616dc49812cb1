// Stand-in for Guava's Strings.lenientFormat: fills each %s in turn, appends extra arguments in brackets.
package unnamed;

public final class LenientFormatter {

    private static String toText(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (RuntimeException e) {
            return "<" + o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o))
                    + " threw " + e.getClass().getName() + ">";
        }
    }
}
