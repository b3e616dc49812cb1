// Stand-in for the gRPC runtime: StreamObserver under its short name: a() onCompleted, b() onError, c() onNext.
package unnamed;

public interface cxq extends ResponseCallback {
    void a();

    void b(Throwable t);

    void c(Object value);

    @Override
    default void onNext(Object value) {
        c(value);
    }

    @Override
    default void onError(Throwable t) {
        b(t);
    }

    @Override
    default void onCompleted() {
        a();
    }
}
