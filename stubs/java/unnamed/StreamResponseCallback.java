// Stand-in for the gRPC runtime: ServerCallStreamObserver under another name (see cxn).
package unnamed;

public class StreamResponseCallback extends cxn {
    StreamResponseCallback(ctk call, Request headers) {
        super(call, headers);
    }
}
