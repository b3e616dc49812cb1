/*
 * Handles the outcome of the two asynchronous requests that drive DcsConfigurationManager. Kind 0
 * treats the result as a DockIdentityValue, and any other kind treats it as a DockDcsStatusValue.
 * A null result means the request failed and leads to a scheduled retry plus an error event. A
 * value moves the flow on by scheduling or submitting the next task on the owner's executor. All
 * scheduled work is registered with the owner's futureTracker, and every path ends by reporting a
 * DcsEvent to the owner's listener.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;

import java.util.concurrent.TimeUnit;

final class DcsCallback implements FailureCallback {
    /**
     * Selects the branch in onResult: requestDockIdentity passes 0 and beginRequestDcsStatus
     * passes 1.
     */
    private final int kind;
    final DcsConfigurationManager owner;
    private final Duration retryInterval;
    private final int retryCount;

    public DcsCallback(DcsConfigurationManager owner, int retryCount, Duration retryInterval, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
    }

    @Override
    public final void onResult(final Object o) {
        switch (this.kind) {
            case 0: {
                final DockIdentityValue dockIdentity = (DockIdentityValue)o;
                final DcsConfigurationManager dcsConfigurationManager = this.owner;
                final int retryCount = this.retryCount;
                final Duration retryInterval = this.retryInterval;
                if (dockIdentity == null) {
                    DcsConfigurationManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dockIdentityReceived", 228, "DcsConfigurationManager.java").log("Failed to request DockIdentity, retrying in %d minute(s).", dcsConfigurationManager.retryInterval.toMinutes());
                    // Below five retries, the identity request is retried with the same count and
                    // interval; from five on, a DispatchTask of kind 8 is scheduled instead.
                    // toMinutes truncates, so 90 seconds waits one minute and anything under a
                    // minute is scheduled with no delay.
                    if (retryCount < 5) {
                        dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.schedule(new DcsRetry(dcsConfigurationManager, retryCount, retryInterval, 4), retryInterval.toMinutes(), TimeUnit.MINUTES));
                    }
                    else {
                        dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.schedule(new DispatchTask(dcsConfigurationManager, 8), retryInterval.toMinutes(), TimeUnit.MINUTES));
                    }
                    OtaErrorReporter.writeAtom(210009, 3);
                    // The listener is told about the error only after the retry has been
                    // scheduled.
                    dcsConfigurationManager.listener.onResult(DcsEvent.DOCK_IDENTITY_REQUEST_ERROR);
                    return;
                }
                DcsConfigurationManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dockIdentityReceived", 258, "DcsConfigurationManager.java").log("DockIdentity received, downloading DCS configuration.");
                dcsConfigurationManager.listener.onResult(DcsEvent.DOCK_IDENTITY_RECEIVED);
                // With an identity in hand, the download is submitted at once rather than
                // scheduled.
                dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.submit(new DcsDownloader(dcsConfigurationManager, dockIdentity, 14)));
                return;
            }
            default: {
                final DockDcsStatusValue dockDcsStatusValue = (DockDcsStatusValue)o;
                final DcsConfigurationManager dcsConfigurationManager = this.owner;
                final int retryCount = this.retryCount;
                final Duration retryInterval = this.retryInterval;
                if (dockDcsStatusValue == null) {
                    DcsConfigurationManager.LOG.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dcsStatusReceived", 179, "DcsConfigurationManager.java").log("Failed to request dock DCS status, retrying in %d minute(s).", retryInterval.toMinutes());
                    Duration nextInterval;
                    // Backoff: the pending retry waits the current interval while the interval it
                    // carries doubles, for example 1, then 2, then 4 minutes. Once retryCount
                    // reaches five, the carried interval becomes DEFAULT_STATUS_REFRESH_INTERVAL,
                    // which is six hours.
                    if (retryCount < 5) {
                        nextInterval = retryInterval.multipliedBy(2L);
                    }
                    else {
                        nextInterval = DcsConfigurationManager.DEFAULT_STATUS_REFRESH_INTERVAL;
                    }
                    dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.schedule(new DcsRetry(dcsConfigurationManager, retryCount, nextInterval, 3), retryInterval.toMinutes(), TimeUnit.MINUTES));
                    OtaErrorReporter.writeAtom(210009, 2);
                    dcsConfigurationManager.listener.onResult(DcsEvent.STATUS_REQUEST_ERROR);
                    return;
                }
                // A status younger than STATUS_VALIDITY (12 hours) is valid, and the next check is
                // scheduled after STATUS_REFRESH_INTERVAL (6 hours), counted in whole hours. An
                // age of exactly 12 hours counts as expired.
                if (dockDcsStatusValue.age.compareTo(DcsConfigurationManager.STATUS_VALIDITY) < 0) {
                    DcsConfigurationManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dcsStatusReceived", 203, "DcsConfigurationManager.java").log("DcsStatus received and is valid.");
                    dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.schedule(new DispatchTask(dcsConfigurationManager, 12), DcsConfigurationManager.STATUS_REFRESH_INTERVAL.toHours(), TimeUnit.HOURS));
                    dcsConfigurationManager.listener.onResult(DcsEvent.STATUS_RECEIVED);
                    return;
                }
                DcsConfigurationManager.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DcsConfigurationManager", "dcsStatusReceived", 213, "DcsConfigurationManager.java").log("DcsStatus expired, requesting DCS configuration update.");
                // An expired status triggers a DispatchTask of kind 13 right away; STATUS_RECEIVED
                // is reported in both the valid and the expired case.
                dcsConfigurationManager.futureTracker.trackFuture(dcsConfigurationManager.executor.submit(new DispatchTask(dcsConfigurationManager, 13)));
                dcsConfigurationManager.listener.onResult(DcsEvent.STATUS_RECEIVED);
                return;
            }
        }
    }
}
