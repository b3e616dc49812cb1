/*
 * Tracks pending futures so they can be cancelled together. Every tracking method ends in
 * trackFutureWith, which records the future and attaches a TrackedFutureCallback that runs on the
 * given executor. That callback removes the future once it finishes and routes the outcome to one
 * of two callbacks. cancelAll, and reset, clear, advance and replace, which call it, cancel
 * everything still pending and empty the set.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenableFutureTracker {
    public static final GoogleLogger LOG = GoogleLogger.forInjectedClassName(
            "com/google/android/apps/nest/dockmanager/app/util/ListenableFutureTracker");
    /**
     * Guarded by this object's lock; every read and write happens in a synchronized method or
     * block.
     */
    private final Set pendingFutures = new HashSet();
    private final Executor executor;

    public ListenableFutureTracker(Executor executor) {
        this.executor = executor;
    }

    public final synchronized void cancelAll() {
        for (ListenableFuture future : (Set<ListenableFuture>) this.pendingFutures) {
            // false asks for cancellation without interrupting a running task; futures already
            // done are unaffected.
            future.cancel(false);
        }
        this.pendingFutures.clear();
    }

    final synchronized void removeFuture(ListenableFuture future) {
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

    public final void track(ListenableFuture future) {
        trackFuture(future);
    }

    public final void trackWithCallback(ListenableFuture future, FailureCallback successCallback) {
        trackFutureOnSuccess(future, successCallback);
    }

    public final void fetch(ListenableFuture future, FailureCallback successCallback) {
        trackFutureOnSuccess(future, successCallback);
    }

    public final void add(ListenableFuture future) {
        trackFuture(future);
    }

    public final void replace(ListenableFuture future) {
        cancelAll();
        trackFuture(future);
    }

    public final void attach(ListenableFuture future, FailureCallback failureCallback) {
        trackFutureOnFailure(future, failureCallback);
    }

    public final void addCallback(ListenableFuture future, FailureCallback failureCallback) {
        trackFutureOnFailure(future, failureCallback);
    }

    public final void addCallbacks(ListenableFuture future, FailureCallback successCallback, FailureCallback failureCallback) {
        trackFutureWith(future, successCallback, failureCallback);
    }

    public final void trackFuture(ListenableFuture future) {
        // Success results are dropped through ResultHandler.DISCARD, and failures go to
        // ResultHandler(3).
        trackFutureOnSuccess(future, ResultHandler.DISCARD);
    }

    public final void trackFutureOnSuccess(ListenableFuture future, final FailureCallback successCallback) {
        trackFutureWith(future, successCallback, new ResultHandler(3));
    }

    public final void trackFutureOnFailure(ListenableFuture future, FailureCallback failureCallback) {
        // With only a failure callback, success results go to ResultHandler.DISCARD_DEFAULT.
        trackFutureWith(future, ResultHandler.DISCARD_DEFAULT, failureCallback);
    }

    public final void trackFutureWith(ListenableFuture future, FailureCallback successCallback, FailureCallback failureCallback) {
        synchronized (this) {
            // The future is added before the callback is attached, so a future that is already
            // done, whose callback may run at once, removes an entry that is present.
            this.pendingFutures.add(future);
        }
        Futures.addCallback(future, new TrackedFutureCallback(this, future, failureCallback, successCallback), this.executor);
    }
}
