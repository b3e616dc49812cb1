// Stand-in for the gRPC runtime: ClientCalls' StreamObserverToCallListenerAdapter (replies to the response observer).
package unnamed;

public final class ForwardingObserverWrapper extends CallListener {
    private final ResponseObserver observer;
    private final StreamAdapter adapter;

    public ForwardingObserverWrapper(ResponseObserver observer, StreamAdapter adapter) {
        this.observer = observer;
        this.adapter = adapter;
    }

    @Override
    public void onMessage(Object message) {
        observer.onNext(message);
        adapter.call.request(1);
    }

    @Override
    public void onClose(Message status, Request trailers) {
        cki s = (cki) status;
        if (s.isOk()) {
            observer.onCompleted();
        } else {
            observer.onError(s.asRuntimeException());
        }
    }
}
