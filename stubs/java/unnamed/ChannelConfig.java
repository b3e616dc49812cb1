// Stand-in for the gRPC runtime: AbstractStub.StubFactory (kind 0: cloud trait stub, 1: dock manager stub).
package unnamed;

public class ChannelConfig {
    private final int kind;

    public ChannelConfig(int kind) {
        this.kind = kind;
    }

    public Call newStub(CallChannel channel, Scheduler options) {
        return kind == 0 ? new LycraStub(channel, options) : new ChannelCall(channel, options);
    }
}
