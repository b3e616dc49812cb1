// Stand-in for the gRPC runtime: ClientStreamListener.RpcProgress.
package unnamed;

public enum RpcProgress {
    PROCESSED, REFUSED, DROPPED, MISCARRIED
}
