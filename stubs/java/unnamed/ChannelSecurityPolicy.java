// Stand-in for the gRPC binder runtime: the channel-side security policy of BinderChannelBuilder (the default).
package unnamed;

public final class ChannelSecurityPolicy {
}
