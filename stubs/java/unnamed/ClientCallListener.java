// Stand-in for the gRPC runtime: ClientCall.Listener (onClose gets a GrpcStatus status as Message).
package unnamed;

public abstract class ClientCallListener {
    public void onMessage(Object message) {
    }

    public void onClose(Message status, Metadata trailers) {
    }

    public void onReady() {
    }
}
