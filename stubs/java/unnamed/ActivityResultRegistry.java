// Stand-in for AndroidX activity: ActivityResultRegistry (its saved bookkeeping).
package unnamed;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only public fields here, unlike the AndroidX class, which is abstract.
 */
public class ActivityResultRegistry {
    public final Map<String, Integer> codes = new LinkedHashMap<>();
    public final Collection<String> launchedKeys = new ArrayList<>();
    public final Bundle pendingResult = new Bundle();
}
