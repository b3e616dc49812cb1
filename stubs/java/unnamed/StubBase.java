// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class StubBase extends Call {
    protected StubBase(CallChannel channel, Scheduler options) {
        super(channel, options);
    }
}
