// Stand-in for the gRPC runtime: AbstractClientStream.TransportState (d = closeListener).
package unnamed;

public final class cml {
    public cno listener;
    private boolean listenerClosed;

    public void closeListener(cki status, cnn progress, Request trailers) {
        if (!listenerClosed) {
            listenerClosed = true;
            listener.closed(status, progress, trailers);
        }
    }
}
