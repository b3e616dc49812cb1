// Stand-in for the gRPC runtime: Deadline.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class CallDeadline {
    private final long deadlineNanos;

    private CallDeadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public static CallDeadline after(long duration, TimeUnit unit) {
        return new CallDeadline(System.nanoTime() + unit.toNanos(duration));
    }

    public long timeRemaining(TimeUnit unit) {
        return unit.convert(deadlineNanos - System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    public boolean isExpired() {
        return deadlineNanos - System.nanoTime() <= 0;
    }
}
