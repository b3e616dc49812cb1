// Stand-in for the gRPC runtime: SharedResourceHolder.
package unnamed;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class SharedResourceHolder {
    public final IdentityHashMap instances = new IdentityHashMap();
    public ScheduledExecutorService destroyer;

    public static void clearDestroyer(SharedResourceHolder holder) {
        holder.destroyer = null;
    }
}
