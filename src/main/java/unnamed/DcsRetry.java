package unnamed;

import java.time.Duration;

/** Scheduled DCS retry: kind 3 asks the dock for its DCS status again, kind 4 for its identity. */
public final class DcsRetry implements Runnable {
    private final DcsConfigurationManager owner;
    private final int retryCount;
    private final Duration interval;
    private final int kind;

    public DcsRetry(DcsConfigurationManager owner, int retryCount, Duration interval, int kind) {
        this.owner = owner;
        this.retryCount = retryCount;
        this.interval = interval;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            owner.beginRequestDcsStatus(retryCount + 1, interval);
        } else {
            owner.requestDockIdentity(retryCount + 1, interval);
        }
    }
}
