// Stand-in for the protobuf-lite runtime: CodedInputStream (wire-format reader).
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CodedInputStream {
    public static final int DEFAULT_LIMIT = Integer.MAX_VALUE;

    private InputStream stream;
    private byte[] buf;
    private int pos;
    private int end;
    private int lastTag;

    private CodedInputStream(InputStream stream, byte[] buf, int pos, int end) {
        this.stream = stream;
        this.buf = buf;
        this.pos = pos;
        this.end = end;
    }

    public static CodedInputStream fromStream(InputStream in) {
        return new CodedInputStream(in, null, 0, 0);
    }

    static CodedInputStream fromBytes(byte[] data, int offset, int length) {
        return new CodedInputStream(null, data, offset, offset + length);
    }

    private void load() throws IOException {
        if (buf == null) {
            // Reads the whole stream into memory on first use, unlike protobuf, which buffers the
            // stream in chunks.
            buf = stream.readAllBytes();
            end = buf.length;
        }
    }

    final boolean isAtEnd() throws IOException {
        load();
        return pos >= end;
    }

    final int readTag() throws IOException {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readVarint();
        if (lastTag >>> 3 == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public final void checkLastTag(int value) throws InvalidProtocolBufferException {
        if (lastTag != value) {
            throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
        }
    }

    private int readByte() throws IOException {
        load();
        if (pos >= end) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return buf[pos++] & 0xFF;
    }

    final long readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw InvalidProtocolBufferException.malformedVarint();
    }

    final long readFixed(int bytes) throws IOException {
        long result = 0;
        for (int i = 0; i < bytes; i++) {
            result |= (long) readByte() << (8 * i);
        }
        return result;
    }

    final byte[] readBytes() throws IOException {
        int length = (int) readVarint();
        load();
        // A negative length is reported as a truncated message here, while protobuf reports a
        // negative size.
        if (length < 0 || length > end - pos) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        byte[] out = new byte[length];
        System.arraycopy(buf, pos, out, 0, length);
        pos += length;
        return out;
    }

    final void skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return;
            case 1:
                readFixed(8);
                return;
            case 2:
                readBytes();
                return;
            case 5:
                readFixed(4);
                return;
            // Group wire types 3 and 4 throw here. Protobuf skips a whole group for 3 and treats 4
            // as the end of a group.
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }
}
