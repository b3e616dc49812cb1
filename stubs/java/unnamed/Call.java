// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class Call extends cxe {
    protected Call(RpcChannel channel, Scheduler options) {
        super(channel, options);
    }
}
