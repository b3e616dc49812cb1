// Stand-in for the protobuf-lite runtime: MessageLiteOrBuilder under another name (see DynamicMessageLite).
package unnamed;

public interface ccq extends DynamicMessageLite {}
