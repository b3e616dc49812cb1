// Stand-in for AndroidX fragment: SpecialEffectsController (no transition effects here; execute only runs the manager's pending actions).
package unnamed;

import android.view.ViewGroup;

public final class ContainerEffects {
    private final FragmentManager manager;

    private ContainerEffects(FragmentManager manager) {
        this.manager = manager;
    }

    public static ContainerEffects of(ViewGroup container, FragmentManager manager) {
        return new ContainerEffects(manager);
    }

    public void execute() {
        manager.execPendingActions(true);
    }
}
