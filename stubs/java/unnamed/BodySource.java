// Stand-in for the gRPC runtime: AbstractStream.TransportState (reader = its deframer).
package unnamed;

public final class BodySource {
    public final BufferState reader = new BufferState();
    public Throwable error;

    public void handleError(Throwable t) {
        error = t;
    }
}
