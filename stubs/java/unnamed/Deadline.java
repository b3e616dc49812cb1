// Stand-in for the gRPC runtime: Deadline.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class Deadline {
    private final long deadlineNanos;

    private Deadline(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public static Deadline after(long duration, TimeUnit unit) {
        // gRPC clamps huge durations; this stub does not.
        return new Deadline(System.nanoTime() + unit.toNanos(duration));
    }

    public long timeRemaining(TimeUnit unit) {
        return unit.convert(deadlineNanos - System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    public boolean isExpired() {
        return deadlineNanos - System.nanoTime() <= 0;
    }
}
