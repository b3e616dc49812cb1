// Stand-in for the protobuf-lite runtime: google.protobuf.Any under another name (see AnyResponse).
package unnamed;

public interface cah {
    AnyResponse DEFAULT_INSTANCE = AnyResponse.DEFAULT_INSTANCE;
}
