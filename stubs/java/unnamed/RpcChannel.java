// Stand-in for the gRPC runtime: Channel under another name (see CallChannel).
package unnamed;

public abstract class RpcChannel extends CallChannel {}
