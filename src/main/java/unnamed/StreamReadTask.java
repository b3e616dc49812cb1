/*
 * Reads one chunk of up to 64512 bytes from a source's buffered stream, adds its size to the
 * source's running byte count, and marks the source as stopped once a read comes back short.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.util.concurrent.Callable;

/** Reads the next OTA chunk (at most 64512 bytes) of an update source's stream (kind 1). */
public final class StreamReadTask implements Callable<Object> {
    private final Object session;
    private final Object stream;

    public StreamReadTask(Object session, Object stream, int kind) {
        this.session = session;
        this.stream = stream;
    }

    @Override
    public final Object call() throws Exception {
        OtaSourceOmaha source = (OtaSourceOmaha) session;
        byte[] buffer = new byte[64512];
        int read = ((BufferedInputStream) stream).readNBytes(buffer, 0, buffer.length);
        source.bytesRead.addAndGet(read);
        // readNBytes returns fewer bytes than asked only at end of stream. A 100000-byte stream
        // gives 64512 bytes and then 35488 bytes, and the second, short read sets stopped.
        if (read < buffer.length) {
            source.stopped.set(true);
        }
        // Copies only the bytes actually read; at end of stream this is an empty ByteString.
        return ByteString.copyFrom(buffer, 0, read);
    }
}
