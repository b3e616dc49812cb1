// Stand-in for the gRPC runtime: Channel (also CallChannel).
package unnamed;

public abstract class CallChannel {
    public abstract RpcCall newCall(RpcMethod method, Scheduler options);

    public abstract String authority();
}
