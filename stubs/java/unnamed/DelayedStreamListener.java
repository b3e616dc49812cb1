// Stand-in for the gRPC runtime: DelayedStream.DelayedStreamListener (a = the real listener).
package unnamed;

public final class DelayedStreamListener {
    public ClientStreamListener realListener;
}
