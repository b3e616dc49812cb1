// Stand-in for the gRPC runtime: MethodDescriptor.MethodType under another name (see RpcType).
package unnamed;

public interface Connection {
    RpcType BIDI_STREAMING = RpcType.BIDI_STREAMING;
}
