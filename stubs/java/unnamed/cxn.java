// Stand-in for the gRPC runtime: ServerCallStreamObserver, the reply side of one server call (a_2 = the call).
package unnamed;

public class cxn implements cxq {
    public final ctk a_2;
    public final Request headers;

    cxn(ctk call, Request headers) {
        this.a_2 = call;
        this.headers = headers;
    }

    @Override
    public final void c(Object value) {
        a_2.reply(value);
    }

    @Override
    public final void a() {
        a_2.close(new cki(ckf.OK, null, null));
    }

    @Override
    public final void b(Throwable t) {
        a_2.close(cki.c(t));
    }

    public final void setStreamHandler(Runnable onCancel) {
        d(onCancel);
    }

    public final void onStreamResponse(Object value) {
        c(value);
    }

    /** setOnCancelHandler. */
    public final void d(Runnable onCancel) {
        a_2.onCancel = onCancel;
    }
}
