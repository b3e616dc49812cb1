// Stand-in for Guava's ByteStreams internals: the buffer size and the joining of read chunks that toByteArray uses.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Queue;

public class ByteStreams {
    /** The buffer size the library reads with. */
    public static final int BUFFER_SIZE = 8192;

    /** Joins the first totalLen bytes held by the queued chunks. */
    public static byte[] combineBuffers(Queue<byte[]> bufs, int totalLen) {
        byte[] result = new byte[totalLen];
        int remaining = totalLen;
        while (remaining > 0 && !bufs.isEmpty()) {
            byte[] buf = bufs.remove();
            int n = Math.min(remaining, buf.length);
            System.arraycopy(buf, 0, result, totalLen - remaining, n);
            remaining -= n;
        }
        return result;
    }
}
