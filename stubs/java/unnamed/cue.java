// Stand-in for the gRPC runtime: SharedResourceHolder (a = instances, b = destroyer).
package unnamed;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class cue {
    public final IdentityHashMap instances = new IdentityHashMap();
    public ScheduledExecutorService destroyer;

    public static void clearDestroyer(cue holder) {
        holder.destroyer = null;
    }
}
