// Stand-in for the protobuf-lite runtime: google.protobuf.Any under another name (see AnyResponse).
package unnamed;

public interface ProtobufPayload extends cah {
    AnyResponse DEFAULT_INSTANCE = AnyResponse.DEFAULT_INSTANCE;
}
