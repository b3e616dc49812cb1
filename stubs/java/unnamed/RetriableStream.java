// Stand-in for the gRPC runtime: RetriableStream.
package unnamed;

public final class RetriableStream {
    public ClientStreamListener masterListener;
    public boolean closed;

    public static void markClosed(RetriableStream stream) {
        stream.closed = true;
    }
}
