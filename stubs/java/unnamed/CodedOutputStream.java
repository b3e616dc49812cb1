// Stand-in for the protobuf-lite runtime: CodedOutputStream (wire-format writer).
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class CodedOutputStream {
    private final OutputStream out;

    CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * This stub ignores bufferSize and writes each byte straight to the stream, unlike protobuf,
     * which buffers output until flush or a full buffer.
     */
    public static CodedOutputStream newInstance(OutputStream out, int bufferSize) {
        return new CodedOutputStream(out);
    }

    public static int computeBufferSize(int dataLength) {
        return Math.min(dataLength, 4096);
    }

    public static int computeUInt32SizeNoTag(int value) {
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }

    static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public final void writeUInt32NoTag(int value) throws IOException {
        writeUInt64NoTag(value & 0xFFFFFFFFL);
    }

    final void writeUInt64NoTag(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    final void writeTag(int number, int wireType) throws IOException {
        writeUInt32NoTag(number << 3 | wireType);
    }

    final void writeFixed32NoTag(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    final void writeFixed64NoTag(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    final void writeBytesNoTag(byte[] data) throws IOException {
        writeUInt32NoTag(data.length);
        out.write(data);
    }

    public final void flush() throws IOException {
        out.flush();
    }
}
