// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class Call extends cxe {
    // The call options again, under the name some callers use.
    public final CallOptions callOptions;

    protected Call(Channel channel, CallOptions options) {
        super(channel, options);
        this.callOptions = options;
    }
}
