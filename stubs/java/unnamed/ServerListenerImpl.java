// Stand-in for the gRPC runtime: ServerImpl.ServerListenerImpl, through which a transport reaches the server.
package unnamed;

public final class ServerListenerImpl {
    public final ServerImpl server;

    public ServerListenerImpl(ServerImpl server) {
        this.server = server;
    }
}
