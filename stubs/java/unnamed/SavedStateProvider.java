// Stand-in for AndroidX savedstate: SavedStateRegistry.SavedStateProvider.
package unnamed;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
