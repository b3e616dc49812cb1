// Stand-in for Guava's CharStreams.toString (also ReaderUtils.readFully, ReaderUtils.readAll).
package unnamed;

import java.io.IOException;
import java.io.Reader;

public class ReaderUtils {
}
