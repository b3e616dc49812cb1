// Stand-in for the gRPC runtime: MethodDescriptor.Builder (also RpcMethodBuilder).
package unnamed;

public class RpcMethodBuilder {
    public RpcType type;
    public String fullName;
    public RpcMethod.Marshaller requestMarshaller;
    public RpcMethod.Marshaller responseMarshaller;
    public boolean sampled;

    public RpcMethodBuilder enableSampling() {
        sampled = true;
        return this;
    }

    public RpcMethod build() {
        return new RpcMethod(this);
    }
}
