// Stand-in for the gRPC runtime: the cloud trait service's stub (an AbstractStub).
package unnamed;

public final class LycraStub extends BaseCall {
    public LycraStub(RpcChannel channel, Scheduler options) {
        super(channel, options);
    }

    @Override
    public Call build(RpcChannel channel, Scheduler options) {
        return new LycraStub(channel, options);
    }
}
