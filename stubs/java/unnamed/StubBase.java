// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class StubBase extends Call {
    protected StubBase(Channel channel, CallOptions options) {
        super(channel, options);
    }
}
