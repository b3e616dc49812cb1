// Stand-in for the gRPC runtime: AbstractClientStream.TransportState (d = closeListener).
package unnamed;

public final class cml {
    public cno listener;
    private boolean listenerClosed;

    public void d(cki status, cnn progress, cjb trailers) {
        if (!listenerClosed) {
            listenerClosed = true;
            listener.a(status, progress, trailers);
        }
    }
}
