// Stand-in for the gRPC runtime: Channel under another name (see RpcChannel).
package unnamed;

public interface CallChannel {
    RpcCall newCall(RpcMethod method, Scheduler options);

    String authority();
}
