// Stand-in for the gRPC runtime: ManagedChannel under another name (see GrpcChannel).
package unnamed;

public abstract class DockManagerChannel extends ChannelHolder {
}
