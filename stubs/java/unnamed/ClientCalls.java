// Stand-in for the gRPC runtime: ClientCalls.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.SettableFuture;

public class ClientCalls {
    /** ClientCalls.STUB_TYPE_OPTION. */
    public static final Object CALL_TYPE_KEY = "internal-stub-type";

    public static void startCall(ClientCall call, ClientCallListener listener) {
        call.start(listener, new Metadata());
        call.request(1);
    }

    public static ListenableFuture futureUnaryCall(final ClientCall call, Object request) {
        final SettableFuture result = SettableFuture.create();
        call.start(new ClientCallListener() {
            private Object value;

            @Override
            public void onMessage(Object message) {
                // A second reply cancels the call and replaces the kept value, whereas grpc-java's
                // listener throws an INTERNAL status exception.
                if (value != null) {
                    call.cancel("More than one value received for unary call", null);
                }
                value = message;
            }

            @Override
            public void onClose(Message status, Metadata trailers) {
                GrpcStatus s = (GrpcStatus) status;
                if (!s.isOk()) {
                    result.setException(s.asRuntimeException());
                } else if (value == null) {
                    result.setException(new GrpcStatus(StatusCode.INTERNAL, "No value received for unary call", null).asRuntimeException());
                } else {
                    result.set(value);
                }
            }
        }, new Metadata());
        result.addListener(() -> {
            if (result.isCancelled()) {
                call.cancel("GrpcFuture was cancelled", null);
            }
        }, Runnable::run);
        call.request(2);
        try {
            call.sendMessage(request);
            call.halfClose();
        } catch (RuntimeException e) {
            call.cancel("Failed to send the request", e);
            throw e;
        }
        return result;
    }
}
