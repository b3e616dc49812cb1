// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class BaseCall extends StubBase {
    protected BaseCall(Channel channel, CallOptions options) {
        super(channel, options);
    }
}
