// Stand-in for the gRPC runtime: the cloud trait service's stub (an AbstractStub).
package unnamed;

public final class LycraStub extends BaseCall {
    public LycraStub(CallChannel channel, Scheduler options) {
        super(channel, options);
    }

    @Override
    public Call build(CallChannel channel, Scheduler options) {
        return new LycraStub(channel, options);
    }
}
