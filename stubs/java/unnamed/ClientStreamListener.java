// Stand-in for the gRPC runtime: ClientStreamListener.
package unnamed;

public interface ClientStreamListener {
    void closed(GrpcStatus status, RpcProgress progress, Metadata trailers);
}
