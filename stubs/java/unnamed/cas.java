// Stand-in for the protobuf-lite runtime: ByteString under another name (see ByteString).
package unnamed;

public abstract class cas extends ByteString {}
