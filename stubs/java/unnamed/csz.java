// Stand-in for the gRPC runtime: RetriableStream (v = the master listener).
package unnamed;

public final class csz {
    public cno masterListener;
    public boolean closed;

    public static void markClosed(csz stream) {
        stream.closed = true;
    }
}
