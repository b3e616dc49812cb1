// Stand-in for the gRPC runtime: SharedResourceHolder (a = instances, b = destroyer).
package unnamed;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class cue {
    public final IdentityHashMap a = new IdentityHashMap();
    public ScheduledExecutorService b;

    public static void c(cue holder) {
        holder.b = null;
    }
}
