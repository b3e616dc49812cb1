// Stand-in for the gRPC runtime: RetriableStream (v = the master listener).
package unnamed;

public final class csz {
    public cno v;
    public boolean closed;

    public static void x(csz stream) {
        stream.closed = true;
    }
}
