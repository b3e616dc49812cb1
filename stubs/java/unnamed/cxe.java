// Stand-in for the gRPC runtime: AbstractStub (a = channel, b = call options; also Call, StubBase, BaseCall).
package unnamed;

import java.util.function.UnaryOperator;

public abstract class cxe {
    public final CallChannel channel;
    public final Scheduler callOptions;

    protected cxe(CallChannel channel, Scheduler options) {
        this.channel = channel;
        this.callOptions = options;
    }

    public abstract Call build(CallChannel channel, Scheduler options);

    public static Call newStub(ChannelConfig factory, CallChannel channel) {
        return factory.newStub(channel, Scheduler.DEFAULT);
    }

    public final Call withInterceptors(UnaryOperator<CallChannel> interceptor) {
        return build(interceptor.apply(channel), callOptions);
    }

    public final Call withCredentials(UnaryOperator<CallChannel> credentials) {
        return withInterceptors(credentials);
    }
}
