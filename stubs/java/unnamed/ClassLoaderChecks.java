// Stand-in for the gRPC runtime: MetadataUtils (an interceptor that adds fixed headers to every call).
package unnamed;

import java.util.function.UnaryOperator;

public final class ClassLoaderChecks {
    public static UnaryOperator<CallChannel> attachHeaders(final Request extraHeaders) {
        return channel -> new CallChannel() {
            @Override
            public RpcCall newCall(RpcMethod method, Scheduler options) {
                final RpcCall delegate = channel.newCall(method, options);
                return new RpcCall() {
                    @Override
                    public void start(CallListener listener, Request headers) {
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
