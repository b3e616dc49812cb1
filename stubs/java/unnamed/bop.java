// Stand-in for Guava's RegularImmutableMap: the one map class behind every ImmutableMap name.
package unnamed;

import java.util.Map;

public final class bop extends ReadOnlyMap {
    bop(Map<Object, Object> entries) {
        super(entries);
    }

    /** RegularImmutableMap.create(n, alternatingKeysAndValues); a repeated key fails. */
    public static bop k(int n, Object[] keysAndValues) {
        FlagResultBuilder builder = new FlagResultBuilder();
        for (int i = 0; i < n; i++) {
            builder.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return builder.build();
    }
}
