// Stand-in for the protobuf-lite runtime: ByteString.LiteralByteString, the one concrete ByteString.
package unnamed;

public final class ArrayBytes extends ImmutableBytes {
    private final byte[] data;

    public ArrayBytes(byte[] data) {
        this.data = data;
    }

    @Override
    byte[] bytes() {
        return data;
    }
}
