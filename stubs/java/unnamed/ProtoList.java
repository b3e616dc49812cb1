// Stand-in for the protobuf-lite runtime: Internal.ProtobufList under another name.
package unnamed;

public interface ProtoList<E> extends ProtobufList<E> {}
