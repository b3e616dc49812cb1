// Stand-in for the gRPC runtime: CallOptions (deadline and custom options).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Scheduler {
    public static final Scheduler DEFAULT = new Scheduler(null, new HashMap<>());

    public final CallDeadline deadline;
    private final Map<Object, Object> options;

    private Scheduler(CallDeadline deadline, Map<Object, Object> options) {
        this.deadline = deadline;
        this.options = options;
    }

    public Scheduler withOption(Object key, Object value) {
        Map<Object, Object> copy = new HashMap<>(options);
        copy.put(key, value);
        return new Scheduler(deadline, copy);
    }

    public Scheduler withDeadline(CallDeadline deadline) {
        return new Scheduler(deadline, options);
    }
}
