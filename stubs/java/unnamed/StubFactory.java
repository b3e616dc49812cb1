// Stand-in for the gRPC runtime: AbstractStub.StubFactory (kind 0: cloud trait stub, 1: dock manager stub).
package unnamed;

public class StubFactory {
    private final int kind;

    public StubFactory(int kind) {
        this.kind = kind;
    }

    public AbstractStub newStub(Channel channel, CallOptions options) {
        return kind == 0 ? new LycraStub(channel, options) : new ChannelCall(channel, options);
    }
}
