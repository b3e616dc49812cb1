// Stand-in for the gRPC runtime: ServerCallStreamObserver, the reply side of one server call.
package unnamed;

public class ServerCallStreamObserver implements StreamObserver, ResponseCallback {
    public final ServerCallImpl call;
    public final Metadata headers;

    ServerCallStreamObserver(ServerCallImpl call, Metadata headers) {
        this.call = call;
        this.headers = headers;
    }

    @Override
    public final void onNext(Object value) {
        call.reply(value);
    }

    @Override
    public final void onCompleted() {
        call.close(new GrpcStatus(StatusCode.OK, null, null));
    }

    @Override
    public final void onError(Throwable t) {
        call.close(GrpcStatus.fromThrowable(t));
    }

    /**
     * gRPC rejects this once the handler's initial call has returned, but this stub accepts it at
     * any time.
     */
    public final void setOnCancelHandler(Runnable onCancel) {
        call.onCancel = onCancel;
    }
}
