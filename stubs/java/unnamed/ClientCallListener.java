// Stand-in for the gRPC runtime: ClientCall.Listener (onClose gets a GrpcStatus as Message); a top-level class here.
package unnamed;

public abstract class ClientCallListener {
    public void onMessage(Object message) {
    }

    public void onClose(Message status, Metadata trailers) {
    }

    public void onReady() {
    }
}
