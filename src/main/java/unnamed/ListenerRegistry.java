/*
 * Keeps a process-wide list of listeners, inserting each new one at the front.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends RegistryBase {
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        listeners.add(0, listener);
    }
}
