// Stand-in for AndroidX fragment: FragmentTransaction (replace and commit).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    /** Runs the operations on the host's main thread, as soon as it gets there. */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(() -> {
            for (Runnable op : ops) {
                op.run();
            }
        });
        return -1;
    }
}
