// Stand-in for Guava's ByteStreams under another name (see StreamBuffers).
package unnamed;

public final class StreamCopier extends StreamBuffers {
}
