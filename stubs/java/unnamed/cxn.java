// Stand-in for the gRPC runtime: ServerCallStreamObserver, the reply side of one server call.
package unnamed;

public class cxn implements ResponseObserver, ResponseCallback {
    public final ctk call;
    public final Request headers;

    cxn(ctk call, Request headers) {
        this.call = call;
        this.headers = headers;
    }

    @Override
    public final void onNext(Object value) {
        call.reply(value);
    }

    @Override
    public final void onCompleted() {
        call.close(new cki(ckf.OK, null, null));
    }

    @Override
    public final void onError(Throwable t) {
        call.close(cki.fromThrowable(t));
    }

    public final void setOnCancelHandler(Runnable onCancel) {
        call.onCancel = onCancel;
    }
}
