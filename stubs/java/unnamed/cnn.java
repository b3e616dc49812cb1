// Stand-in for the gRPC runtime: ClientStreamListener.RpcProgress.
package unnamed;

public enum cnn {
    PROCESSED, REFUSED, DROPPED, MISCARRIED
}
