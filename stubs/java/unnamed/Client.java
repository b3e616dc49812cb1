// Stand-in for the gRPC runtime: MethodDescriptor under another name (see RpcMethod).
package unnamed;

public final class Client extends RpcMethod {
    Client(ClientBuilder b) {
        super(b);
    }

    public static ClientBuilder newBuilder() {
        return new ClientBuilder();
    }
}
