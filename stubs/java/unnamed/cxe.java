// Stand-in for the gRPC runtime: AbstractStub (a = channel, b = call options; also Call, StubBase, BaseCall).
package unnamed;

import java.util.function.UnaryOperator;

public abstract class cxe {
    public final RpcChannel a;
    public final Scheduler b;

    protected cxe(RpcChannel channel, Scheduler options) {
        this.a = channel;
        this.b = options;
    }

    public abstract Call build(RpcChannel channel, Scheduler options);

    public static Call newStub(ChannelConfig factory, RpcChannel channel) {
        return factory.newStub(channel, Scheduler.DEFAULT);
    }

    public final Call withInterceptors(UnaryOperator<RpcChannel> interceptor) {
        return build(interceptor.apply(a), b);
    }

    public final Call withCredentials(UnaryOperator<RpcChannel> credentials) {
        return withInterceptors(credentials);
    }
}
