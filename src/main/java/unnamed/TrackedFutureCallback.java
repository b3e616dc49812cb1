/*
 * Completion callback for one tracked future: on either outcome it first removes the future from
 * its tracker, then hands on the result or error. Cancellation is logged and swallowed; any other
 * failure goes to failureCallback.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CancellationException;

final class TrackedFutureCallback implements FutureCallback {
    final FailureCallback failureCallback;
    final ListenableFuture future;
    final ListenableFutureTracker tracker;
    final FailureCallback successCallback;

    public TrackedFutureCallback(ListenableFutureTracker tracker, ListenableFuture future, FailureCallback failureCallback, FailureCallback successCallback) {
        this.tracker = tracker;
        this.future = future;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        tracker.removeFuture(future);
        if ((throwable instanceof CancellationException)) {
            ListenableFutureTracker.LOG
                    .atInfo()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/util/ListenableFutureTracker$1", "onFailure", 80, "ListenableFutureTracker.java")
                    .log("Future failed with CancellationException, likely part of shutdown.");
            return;
        }
        this.failureCallback.accept(throwable);
    }

    @Override
    public final void onSuccess(Object s) {
        this.tracker.removeFuture(this.future);
        try {
            // The value is read again from the future, and because the future is done, get()
            // returns at once. If successCallback itself throws, the catch below passes that
            // throwable to failureCallback.
            this.successCallback.accept(this.future.get());
        } catch (InterruptedException | CancellationException ex) {
            ErrorLogger.logWithCause(ListenableFutureTracker.LOG.atInfo(),
                    "Ignoring interrupts and cancellations.", "com/google/android/apps/nest/dockmanager/app/util/ListenableFutureTracker$1",
                    "onSuccess", '^', "ListenableFutureTracker.java", ex);
        } catch (Throwable throwable) {
            // An ExecutionException from get() and errors thrown by successCallback both arrive
            // here.
            failureCallback.accept(throwable);
        }
    }
}
