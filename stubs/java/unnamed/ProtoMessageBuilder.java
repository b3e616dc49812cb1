// Stand-in for the protobuf-lite runtime: MessageLite.Builder.
package unnamed;

public interface ProtoMessageBuilder {
    ProtoMessage build();
}
