// Stand-in for the gRPC runtime: MetadataUtils (an interceptor that adds fixed headers to every call).
package unnamed;

import java.util.function.UnaryOperator;

/**
 * Each call's start merges the fixed headers into its own headers before delegating, as in gRPC,
 * but this returns a channel-wrapping function where gRPC's MetadataUtils gives a
 * ClientInterceptor.
 */
public final class MetadataUtils {
    public static UnaryOperator<Channel> attachHeaders(final Metadata extraHeaders) {
        return channel -> new Channel() {
            @Override
            public ClientCall newCall(MethodDescriptor method, CallOptions options) {
                final ClientCall delegate = channel.newCall(method, options);
                return new ClientCall() {
                    @Override
                    public void start(ClientCallListener listener, Metadata headers) {
                        headers.merge(extraHeaders);
                        delegate.start(listener, headers);
                    }

                    @Override
                    public void request(int numMessages) {
                        delegate.request(numMessages);
                    }

                    @Override
                    public void cancel(String message, Throwable cause) {
                        delegate.cancel(message, cause);
                    }

                    @Override
                    public void halfClose() {
                        delegate.halfClose();
                    }

                    @Override
                    public void sendMessage(Object message) {
                        delegate.sendMessage(message);
                    }
                };
            }

            @Override
            public String authority() {
                return channel.authority();
            }
        };
    }
}
