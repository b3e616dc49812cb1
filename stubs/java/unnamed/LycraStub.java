// Stand-in for the gRPC runtime: the cloud trait service's stub (an AbstractStub).
package unnamed;

public final class LycraStub extends AbstractStub {
    public LycraStub(Channel channel, CallOptions options) {
        super(channel, options);
    }

    @Override
    public AbstractStub build(Channel channel, CallOptions options) {
        return new LycraStub(channel, options);
    }
}
