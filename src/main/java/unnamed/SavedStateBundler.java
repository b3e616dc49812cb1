/*
 * Builds the Bundle returned by saveState for one owner, dispatching on a kind code fixed at
 * construction.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

/**
 * One provider for three owners, chosen by kind. 0 delegates to FragmentManager, 1 uses
 * FragmentActivity, and any other value uses ComponentActivity.
 */
public final class SavedStateBundler implements SavedStateProvider {

  public SavedStateBundler(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Bundle saveState() {
    switch (kind) {
      case 0:
        return ((FragmentManager) owner).saveState();
      case 1:
        // The FragmentActivity case saves nothing: it marks fragments created and sends ON_STOP to
        // its lifecycle, then returns an empty Bundle.
        FragmentActivity host = (FragmentActivity) owner;
        host.markFragmentsCreated();
        host.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        return new Bundle();
      default:
        Bundle outState = new Bundle();
        ActivityResultRegistry registry = ((ComponentActivity) owner).registry;
        // Request codes and their keys are stored as two separate lists taken from the same map,
        // along with the keys already launched.
        Map<String, Integer> keyToRc = registry.codes;
        ArrayList<Integer> rcs = new ArrayList<>(keyToRc.values());
        outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", rcs);
        ArrayList<String> keys = new ArrayList<>(keyToRc.keySet());
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", keys);
        ArrayList<String> launchedKeys = new ArrayList<>(registry.launchedKeys);
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", launchedKeys);
        // The pending-result Bundle is cloned as a shallow copy, so later additions to the
        // registry's bundle do not change the saved one.
        outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResult.clone());

        return outState;
    }
  }

  private final int kind;
  public final Object owner;
}
