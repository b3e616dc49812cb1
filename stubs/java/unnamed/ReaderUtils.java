// Stand-in for Guava's CharStreams.toString (also ReaderUtils.readFully, ReaderUtils.readAll).
package unnamed;

import java.io.IOException;
import java.io.Reader;

public class ReaderUtils {
    public static String readFully(Reader reader) throws IOException {
        StringBuilder out = new StringBuilder();
        char[] buf = new char[2048];
        int n;
        while ((n = reader.read(buf)) != -1) {
            out.append(buf, 0, n);
        }
        return out.toString();
    }
}
