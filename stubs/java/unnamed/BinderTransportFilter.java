// Stand-in for the gRPC binder runtime: the server transport filter of BinderServerBuilder.
package unnamed;

public final class BinderTransportFilter {
}
