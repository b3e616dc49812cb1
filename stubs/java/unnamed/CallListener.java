// Stand-in for the gRPC runtime: ClientCall.Listener (onClose gets a cki status as Message).
package unnamed;

public abstract class CallListener {
    public void onMessage(Object message) {
    }

    public void onClose(Message status, Request trailers) {
    }

    public void onReady() {
    }
}
