// Stand-in for the gRPC runtime: ClientStreamListener (a = closed).
package unnamed;

public interface cno {
    void closed(cki status, cnn progress, Request trailers);
}
