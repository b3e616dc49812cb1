// Stand-in for the protobuf-lite runtime: Internal.EnumLite under another name (see cbq).
package unnamed;

public interface ProtocolEnum extends cbq {}
