// Stand-in for the gRPC runtime: StreamObserver under another name, with onResponse/onComplete spellings.
package unnamed;

public interface ResponseCallback extends StreamObserver {}
