// Stand-in for the gRPC runtime: StreamObserver under another name, with onResponse/onComplete spellings.
package unnamed;

public interface ResponseCallback extends ResponseObserver {
    default void onResponse(Object value) {
        onNext(value);
    }

    default void onComplete() {
        onCompleted();
    }
}
