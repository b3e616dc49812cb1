// Stand-in for the gRPC runtime: StreamObserver under another name, with send/complete spellings.
package unnamed;

public interface StreamHandle extends Responder {}
