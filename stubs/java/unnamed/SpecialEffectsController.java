// Stand-in for AndroidX fragment: SpecialEffectsController (no transition effects here; execute only runs the manager's pending actions).
package unnamed;

import android.view.ViewGroup;

public final class SpecialEffectsController {
    private final FragmentManager manager;

    private SpecialEffectsController(FragmentManager manager) {
        this.manager = manager;
    }

    public static SpecialEffectsController of(ViewGroup container, FragmentManager manager) {
        return new SpecialEffectsController(manager);
    }

    public void execute() {
        manager.execPendingActions(true);
    }
}
