// Stand-in for the protobuf-lite runtime: MessageLite under another name (see ProtoMessage).
package unnamed;

public interface MessageLite extends ccp {}
