// Stand-in for the gRPC runtime: ServerImpl.ServerListenerImpl, through which a transport reaches the server.
package unnamed;

public final class ServerListenerImpl {
    public final ServerInstance server;

    public ServerListenerImpl(ServerInstance server) {
        this.server = server;
    }
}
