// Stand-in for the gRPC runtime: CallOptions (deadline and custom options).
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Only a deadline and unreadable options; gRPC's CallOptions also has getOption and an executor.
 */
public final class CallOptions {
    public static final CallOptions DEFAULT = new CallOptions(null, new HashMap<>());

    public final Deadline deadline;
    private final Map<Object, Object> options;

    private CallOptions(Deadline deadline, Map<Object, Object> options) {
        this.deadline = deadline;
        this.options = options;
    }

    public CallOptions withOption(Object key, Object value) {
        Map<Object, Object> copy = new HashMap<>(options);
        copy.put(key, value);
        return new CallOptions(deadline, copy);
    }

    public CallOptions withDeadline(Deadline deadline) {
        return new CallOptions(deadline, options);
    }
}
