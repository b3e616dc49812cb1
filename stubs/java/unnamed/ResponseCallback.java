// Stand-in for the gRPC runtime: StreamObserver under another name, kept apart because the dock service's handlers that DockManagerGrpcProxy serves are overloads taking it.
package unnamed;

public interface ResponseCallback extends StreamObserver {}
