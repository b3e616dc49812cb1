/*
 * Forwards a future's outcome to a stream observer: success becomes onNext followed by
 * onCompleted, failure becomes onError, and both are dropped whenever the manager's cancelled flag
 * reads true at callback time.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

final class CallbackObserver implements FutureCallback {
    final DockManagerGrpcImpl dockManager;
    final StreamObserver observer;

    public CallbackObserver(DockManagerGrpcImpl dockManager, StreamObserver observer) {
        this.dockManager = dockManager;
        this.observer = observer;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        if (!this.dockManager.cancelled.get()) {
            this.observer.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        if (!this.dockManager.cancelled.get()) {
            observer.onNext(result);
            observer.onCompleted();
        }
    }
}
