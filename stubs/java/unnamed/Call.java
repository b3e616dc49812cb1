// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class Call extends cxe {
    protected Call(Channel channel, CallOptions options) {
        super(channel, options);
    }
}
