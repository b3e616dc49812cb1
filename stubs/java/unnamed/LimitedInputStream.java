// Stand-in for the protobuf-lite runtime: AbstractMessageLite.Builder.LimitedInputStream.
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike protobuf-lite's version, this stub does not override skip, so skipping can pass the limit
 * and does not lower it.
 */
public final class LimitedInputStream extends FilterInputStream {
    private int limit;

    public LimitedInputStream(InputStream in, int limit) {
        super(in);
        this.limit = limit;
    }

    @Override
    public int read() throws IOException {
        if (limit <= 0) {
            return -1;
        }
        int b = super.read();
        if (b >= 0) {
            limit--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (limit <= 0) {
            return -1;
        }
        int n = super.read(b, off, Math.min(len, limit));
        if (n > 0) {
            limit -= n;
        }
        return n;
    }

    @Override
    public int available() throws IOException {
        return Math.min(super.available(), limit);
    }
}
