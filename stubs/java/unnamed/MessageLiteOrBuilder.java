// Stand-in for the protobuf-lite runtime: MessageLiteOrBuilder, which every generated message implements.
package unnamed;

public interface MessageLiteOrBuilder {}
