// Stand-in for Guava's Strings.lenientFormat: fills each %s in turn, appends extra arguments in brackets.
package unnamed;

public final class LenientFormatter {
    public static String format(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[] {"(Object[])null"};
        }
        StringBuilder out = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            out.append(template, start, at).append(toText(args[i++]));
            start = at + 2;
        }
        out.append(template, start, template.length());
        if (i < args.length) {
            out.append(" [").append(toText(args[i++]));
            while (i < args.length) {
                out.append(", ").append(toText(args[i++]));
            }
            out.append(']');
        }
        return out.toString();
    }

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
