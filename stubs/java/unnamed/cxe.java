// Stand-in for the gRPC runtime: AbstractStub (a = channel, b = call options; also Call, StubBase, BaseCall).
package unnamed;

import java.util.function.UnaryOperator;

public abstract class cxe {
    public final Channel channel;
    public final CallOptions callOptions;

    protected cxe(Channel channel, CallOptions options) {
        this.channel = channel;
        this.callOptions = options;
    }

    public abstract Call build(Channel channel, CallOptions options);

    public static Call newStub(StubFactory factory, Channel channel) {
        return factory.newStub(channel, CallOptions.DEFAULT);
    }

    public final Call withInterceptors(UnaryOperator<Channel> interceptor) {
        return build(interceptor.apply(channel), callOptions);
    }

    public final Call withCredentials(UnaryOperator<Channel> credentials) {
        return withInterceptors(credentials);
    }
}
