// Stand-in for Guava's empty ImmutableMap singleton (RegularImmutableMap.EMPTY).
package unnamed;

import java.util.LinkedHashMap;

public final class EmptyResult {
    public static final bop a = new bop(new LinkedHashMap<>());
    public static final bop instance = a;
}
