// Stand-in for the gRPC runtime: the cloud trait service's stub (an AbstractStub).
package unnamed;

public final class LycraStub extends BaseCall {
    public LycraStub(Channel channel, CallOptions options) {
        super(channel, options);
    }

    @Override
    public Call build(Channel channel, CallOptions options) {
        return new LycraStub(channel, options);
    }
}
