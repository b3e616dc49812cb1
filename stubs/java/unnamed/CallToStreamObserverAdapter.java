// Stand-in for the gRPC runtime: ClientCalls' CallToStreamObserverAdapter (the request side of a streaming call).
package unnamed;

public final class CallToStreamObserverAdapter implements StreamObserver {
    public final ClientCall call;

    public CallToStreamObserverAdapter(ClientCall call) {
        this.call = call;
    }

    @Override
    public void onNext(Object value) {
        call.sendMessage(value);
    }

    @Override
    public void onError(Throwable t) {
        call.cancel("Cancelled by client with StreamObserver.onError()", t);
    }

    @Override
    public void onCompleted() {
        call.halfClose();
    }
}
