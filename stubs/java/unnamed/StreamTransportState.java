// Stand-in for the gRPC runtime: AbstractStream.TransportState.
package unnamed;

public final class StreamTransportState {
    public final MessageDeframer deframer = new MessageDeframer();
    public Throwable error;

    public void handleError(Throwable t) {
        error = t;
    }
}
