// Stand-in for the gRPC runtime: StreamObserver under another name (see ResponseObserver).
package unnamed;

public interface Responder extends ResponseObserver {
}
