// Stand-in for the gRPC runtime: Context (ROOT).
package unnamed;

public final class ServerContext {
    public static final ServerContext ROOT = new ServerContext();
}
