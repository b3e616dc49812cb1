// Stand-in for the gRPC runtime: StreamObserver under its short name (see ResponseObserver).
package unnamed;

public interface cxq extends ResponseCallback {}
