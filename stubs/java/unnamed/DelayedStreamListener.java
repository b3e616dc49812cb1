// Stand-in for the gRPC runtime: DelayedStream.DelayedStreamListener.
package unnamed;

public final class DelayedStreamListener {
    public ClientStreamListener realListener;
}
