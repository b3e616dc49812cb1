// Stand-in for the gRPC runtime: AbstractStub under another name (see cxe).
package unnamed;

public abstract class Call extends cxe {
    // The channel and call options again, under the names the readable callers use.
    public final CallChannel channel;
    public final Scheduler callOptions;
    public final Scheduler options;

    protected Call(CallChannel channel, Scheduler options) {
        super(channel, options);
        this.channel = channel;
        this.callOptions = this.options = options;
    }
}
