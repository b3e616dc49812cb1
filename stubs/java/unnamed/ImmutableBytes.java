// Stand-in for the protobuf-lite runtime: ByteString under another name (see ByteString), with the hex-digit helper of ByteString.fromHex.
package unnamed;

public abstract class ImmutableBytes extends ByteChunk {
    // The metrics upload public key (X25519), generated for this project: the shipped key's hex text is not in the sources.
    private static final String KEY_HEX = "7e5f860d6f577e05bccb088051ff2cffbad1f8a4cb21724e23f10df7238b333e";

    public static int hexDigit(int index) {
        return Character.digit(KEY_HEX.charAt(index), 16);
    }
}
