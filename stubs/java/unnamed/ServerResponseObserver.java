// Stand-in for the gRPC runtime: ServerCallStreamObserver under another name (see cxn).
package unnamed;

public final class ServerResponseObserver extends StreamResponseCallback {
    ServerResponseObserver(ctk call, Request headers) {
        super(call, headers);
    }
}
