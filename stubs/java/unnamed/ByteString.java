// Stand-in for the protobuf-lite runtime: ByteString (LiteralByteString holds the bytes).
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class ByteString {
    public static final LiteralByteString EMPTY = new LiteralByteString(new byte[0]);

    // The metrics upload public key (X25519), generated for this project: the shipped key's hex text is not in the sources.
    private static final String KEY_HEX = "7e5f860d6f577e05bccb088051ff2cffbad1f8a4cb21724e23f10df7238b333e";

    abstract byte[] bytes();

    // The hex-digit helper of ByteString.fromHex, over the key above.
    public static int hexDigit(int index) {
        return Character.digit(KEY_HEX.charAt(index), 16);
    }

    public static LiteralByteString copyFrom(byte[] data) {
        return copyFrom(data, 0, data.length);
    }

    public static LiteralByteString copyFrom(byte[] data, int offset, int length) {
        // A range past the array's end is padded with zeros here, while protobuf's copyFrom throws
        // IndexOutOfBoundsException.
        return new LiteralByteString(Arrays.copyOfRange(data, offset, offset + length));
    }

    public static LiteralByteString copyFromUtf8(String text) {
        return new LiteralByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public final byte[] toByteArray() {
        return bytes().clone();
    }

    public final String toStringUtf8() {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    public final int size() {
        return bytes().length;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final LiteralByteString concat(ByteString other) {
        byte[] out = Arrays.copyOf(bytes(), size() + other.size());
        System.arraycopy(other.bytes(), 0, out, size(), other.size());
        return new LiteralByteString(out);
    }

    public final InputStream newInput() {
        return new ByteArrayInputStream(bytes());
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(bytes(), ((ByteString) other).bytes());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes());
    }

    @Override
    public final String toString() {
        // Shows only the size, unlike protobuf's toString, which also prints a hash and the
        // contents.
        return "ByteString[size=" + size() + "]";
    }
}
