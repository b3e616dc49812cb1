// Stand-in for the gRPC binder runtime: InboundParcelablePolicy (default).
package unnamed;

public final class InboundParcelablePolicy {
}
