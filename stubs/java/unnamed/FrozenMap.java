// Stand-in for Guava's ImmutableMap under another name (see bme).
package unnamed;

import java.util.Map;

public abstract class FrozenMap extends TraitMap {
    FrozenMap(Map<Object, Object> entries) {
        super(entries);
    }
}
