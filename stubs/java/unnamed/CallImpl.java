// Stand-in for the gRPC runtime: the cloud trait service's stub (an AbstractStub).
package unnamed;

public final class CallImpl extends BaseCall {
    public CallImpl(RpcChannel channel, Scheduler options) {
        super(channel, options);
    }

    @Override
    public Call build(RpcChannel channel, Scheduler options) {
        return new CallImpl(channel, options);
    }
}
