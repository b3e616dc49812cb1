// Stand-in for the gRPC runtime: StreamObserver under another name, with send/complete spellings.
package unnamed;

public interface StreamHandle extends ResponseObserver {
    default void send(Object value) {
        onNext(value);
    }

    default void complete() {
        onCompleted();
    }
}
