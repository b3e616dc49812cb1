// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class BaseCall extends StubBase {
    protected BaseCall(CallChannel channel, Scheduler options) {
        super(channel, options);
    }
}
