// Stand-in for the gRPC runtime: AbstractStub.
package unnamed;

import java.util.function.UnaryOperator;

public abstract class AbstractStub {
    public final Channel channel;
    public final CallOptions callOptions;

    protected AbstractStub(Channel channel, CallOptions options) {
        this.channel = channel;
        this.callOptions = options;
    }

    public abstract AbstractStub build(Channel channel, CallOptions options);

    public static AbstractStub newStub(StubFactory factory, Channel channel) {
        return factory.newStub(channel, CallOptions.DEFAULT);
    }

    public final AbstractStub withInterceptors(UnaryOperator<Channel> interceptor) {
        return build(interceptor.apply(channel), callOptions);
    }

    /**
     * Wraps the channel, where gRPC puts credentials in the call options instead.
     */
    public final AbstractStub withCredentials(UnaryOperator<Channel> credentials) {
        return withInterceptors(credentials);
    }
}
