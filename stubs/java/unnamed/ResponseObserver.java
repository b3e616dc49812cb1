// Stand-in for the gRPC runtime: StreamObserver (also cxq, Responder, ResponseCallback, StreamHandle).
package unnamed;

public interface ResponseObserver {
    void onNext(Object value);

    void onError(Throwable t);

    void onCompleted();

    default void send(Object value) {
        onNext(value);
    }

    default void complete() {
        onCompleted();
    }

    default void onResponse(Object value) {
        onNext(value);
    }

    default void onComplete() {
        onCompleted();
    }

    default void respond(Object value) {
        onNext(value);
        onCompleted();
    }
}
