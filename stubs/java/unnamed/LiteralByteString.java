// Stand-in for the protobuf-lite runtime: ByteString.LiteralByteString, the one concrete ByteString.
package unnamed;

public final class LiteralByteString extends ByteString {
    private final byte[] data;

    public LiteralByteString(byte[] data) {
        this.data = data;
    }

    @Override
    byte[] bytes() {
        return data;
    }
}
