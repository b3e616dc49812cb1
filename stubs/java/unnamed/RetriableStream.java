// Stand-in for the gRPC runtime: RetriableStream (v = the master listener).
package unnamed;

public final class RetriableStream {
    public ClientStreamListener masterListener;
    public boolean closed;

    public static void markClosed(RetriableStream stream) {
        stream.closed = true;
    }
}
