// Stand-in for the protobuf-lite runtime: google.protobuf.Any under another name (see cah).
package unnamed;

public class PackedMessage extends ProtobufPayload {
    PackedMessage() {}
}
