// Stand-in for the gRPC runtime: StreamObserver under its short name: a() onCompleted, b() onError, c() onNext.
package unnamed;

public interface cxq extends ResponseCallback {

    @Override
    default void onNext(Object value) {
        onNext(value);
    }

    @Override
    default void onError(Throwable t) {
        onError(t);
    }

    @Override
    default void onCompleted() {
        onCompleted();
    }
}
