// Stand-in for the protobuf-lite runtime: ProtoMessage.Builder.
package unnamed;

public interface ProtoMessageBuilder {
    ProtoMessage build();
}
