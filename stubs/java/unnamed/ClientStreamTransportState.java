// Stand-in for the gRPC runtime: AbstractClientStream.TransportState.
package unnamed;

public final class ClientStreamTransportState {
    public ClientStreamListener listener;
    private boolean listenerClosed;

    public void closeListener(GrpcStatus status, RpcProgress progress, Metadata trailers) {
        if (!listenerClosed) {
            listenerClosed = true;
            listener.closed(status, progress, trailers);
        }
    }
}
