package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds futures until they finish, so cancelAll can stop the ones still pending.
 */
public class ListenableFutureTracker {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName(
            "com/google/android/apps/nest/dockmanager/app/util/ListenableFutureTracker");
    private final Set pendingFutures = new HashSet();
    private final Executor executor;

    public ListenableFutureTracker(Executor executor) {
        this.executor = executor;
    }

    public final synchronized void cancelAll() {
        for (bxi future : (Set<bxi>) this.pendingFutures) {
            // false means work already running is not interrupted. The resulting cancellations are
            // only logged by TrackedFutureCallback.
            future.cancel(false);
        }
        this.pendingFutures.clear();
    }

    final synchronized void removeFuture(bxi future) {
        this.pendingFutures.remove(future);
    }

    public final void reset() {
        cancelAll();
    }

    public final void clear() {
        cancelAll();
    }

    public final void advance() {
        cancelAll();
    }

    public final void track(bxi future) {
        trackFuture(future);
    }

    public final void trackWithCallback(bxi future, FailureCallback successCallback) {
        trackFutureOnSuccess(future, successCallback);
    }

    public final void fetch(bxi future, FailureCallback successCallback) {
        trackFutureOnSuccess(future, successCallback);
    }

    public final void add(bxi future) {
        trackFuture(future);
    }

    public final void replace(bxi future) {
        cancelAll();
        trackFuture(future);
    }

    public final void attach(bxi future, FailureCallback failureCallback) {
        trackFutureOnFailure(future, failureCallback);
    }

    public final void addCallback(bxi future, FailureCallback failureCallback) {
        trackFutureOnFailure(future, failureCallback);
    }

    public final void addCallbacks(bxi future, FailureCallback successCallback, FailureCallback failureCallback) {
        trackFutureWith(future, successCallback, failureCallback);
    }

    public final void trackFuture(bxi future) {
        trackFutureOnSuccess(future, ResultHandler.DISCARD);
    }

    public final void trackFutureOnSuccess(bxi future, final FailureCallback successCallback) {
        trackFutureWith(future, successCallback, new ResultHandler(3));
    }

    public final void trackFutureOnFailure(bxi future, FailureCallback failureCallback) {
        trackFutureWith(future, ResultHandler.DISCARD_DEFAULT, failureCallback);
    }

    public final void trackFutureWith(bxi future, FailureCallback successCallback, FailureCallback failureCallback) {
        synchronized (this) {
            // The future is added before its callback is attached, so even an already finished
            // future is removed only after being added.
            this.pendingFutures.add(future);
        }
        bzq.P(future, new TrackedFutureCallback(this, future, failureCallback, successCallback), this.executor);
    }
}
