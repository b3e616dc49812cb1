package unnamed;

/**
 * Once the manager's cancelled flag is set, both success and failure are dropped, and the observer
 * gets no terminal call.
 */
final class CallbackObserver implements bwy {
    final DockManagerGrpcImpl dockManager;
    final StreamObserver observer;

    public CallbackObserver(DockManagerGrpcImpl dockManagerGrpcImpl, StreamObserver responseObserver) {
        this.dockManager = dockManagerGrpcImpl;
        this.observer = responseObserver;
    }

    @Override
    public final void onFailure(Throwable th) {
        if (!this.dockManager.cancelled.get()) {
            this.observer.onError(th);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        if (!this.dockManager.cancelled.get()) {
            StreamObserver responseObserver = this.observer;
            responseObserver.onNext(obj);
            responseObserver.onCompleted();
        }
    }
}
