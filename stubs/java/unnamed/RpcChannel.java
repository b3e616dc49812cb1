// Stand-in for the gRPC runtime: Channel (also CallChannel).
package unnamed;

public abstract class RpcChannel implements CallChannel {
    @Override
    public abstract RpcCall newCall(RpcMethod method, Scheduler options);

    @Override
    public abstract String authority();
}
