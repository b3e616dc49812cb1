package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds futures until they finish, so cancelAll can stop the ones still pending.
 */
public final class ListenableFutureTracker {
    public static final bpj LOG = bpj.j(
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

    public final void trackFuture(bxi future) {
        trackFutureOnSuccess(future, ResultHandler.DEFAULT_SUCCESS_HANDLER);
    }

    public final void trackFutureOnSuccess(bxi future, final FailureCallback successCallback) {
        trackFutureWith(future, successCallback, new ResultHandler(3));
    }

    public final void trackFutureOnFailure(bxi future, FailureCallback failureCallback) {
        trackFutureWith(future, ResultHandler.FAILURE_TRACKING_SUCCESS_HANDLER, failureCallback);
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
