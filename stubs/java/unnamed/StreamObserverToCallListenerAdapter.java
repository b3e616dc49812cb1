// Stand-in for the gRPC runtime: ClientCalls' StreamObserverToCallListenerAdapter (replies to the response observer).
package unnamed;

public final class StreamObserverToCallListenerAdapter extends ClientCallListener {
    private final StreamObserver observer;
    private final CallToStreamObserverAdapter adapter;

    public StreamObserverToCallListenerAdapter(StreamObserver observer, CallToStreamObserverAdapter adapter) {
        this.observer = observer;
        this.adapter = adapter;
    }

    @Override
    public void onMessage(Object message) {
        observer.onNext(message);
        adapter.call.request(1);
    }

    @Override
    public void onClose(Message status, Metadata trailers) {
        GrpcStatus s = (GrpcStatus) status;
        if (s.isOk()) {
            observer.onCompleted();
        } else {
            // Trailers are dropped here; gRPC passes them through asRuntimeException(trailers).
            observer.onError(s.asRuntimeException());
        }
    }
}
