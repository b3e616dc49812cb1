// Stand-in for the gRPC runtime: Channel.
package unnamed;

public abstract class Channel {
    public abstract ClientCall newCall(MethodDescriptor method, CallOptions options);

    public abstract String authority();
}
