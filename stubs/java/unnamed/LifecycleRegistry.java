// Stand-in for AndroidX lifecycle: LifecycleRegistry.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LifecycleRegistry {
    public LifecycleEvent state;
    private final List<Consumer<LifecycleEvent>> listeners = new ArrayList<>();

    public void handleLifecycleEvent(LifecycleEvent event) {
        state = event;
        for (Consumer<LifecycleEvent> l : new ArrayList<>(listeners)) {
            l.accept(event);
        }
    }

    public boolean isActive() {
        return state != null && state.isActive();
    }

    /**
     * A listener added late hears only later events, whereas AndroidX replays the missed events to
     * bring a new observer up to the current state.
     */
    public void addListener(Consumer<LifecycleEvent> listener) {
        listeners.add(listener);
    }
}
