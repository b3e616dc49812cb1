// Stand-in for the protobuf-lite runtime: google.protobuf.Any under another name (see cah).
package unnamed;

public final class AnyResponse extends PackedMessage {
    AnyResponse() {}
}
