// Stand-in for the gRPC runtime: an inbound flow-control window (process(n) = request n messages).
package unnamed;

public final class RequestQueue {
    public int requested;

    public void process(int n) {
        requested += n;
    }
}
