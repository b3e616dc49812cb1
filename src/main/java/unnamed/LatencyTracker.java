package unnamed;

/** The dock-state latency counter under the name the service graph uses. */
public class LatencyTracker extends PendingCounter {
}
