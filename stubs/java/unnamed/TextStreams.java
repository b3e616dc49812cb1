// Stand-in for Guava's CharStreams.toString under another name (see ReaderUtils).
package unnamed;

public final class TextStreams extends ReaderUtils {
}
