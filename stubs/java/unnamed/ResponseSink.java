// Stand-in for the gRPC runtime: a holder of an outbound flow-control sink.
package unnamed;

public final class ResponseSink {
    public interface Sink {
        void deliver(int n);

        void acknowledge(int n);

        void release(int n);
    }

    public Sink sink;
}
