// Stand-in for the gRPC runtime: MethodDescriptor.Builder under another name (see RpcMethodBuilder).
package unnamed;

public final class ClientBuilder extends RpcMethodBuilder {
    @Override
    public Client build() {
        return new Client(this);
    }
}
