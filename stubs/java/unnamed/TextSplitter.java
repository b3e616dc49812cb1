// Stand-in for Guava's Splitter.on(char).split.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TextSplitter {
    private final char separator;

    private TextSplitter(char separator) {
        this.separator = separator;
    }

    public static TextSplitter on(char separator) {
        return new TextSplitter(separator);
    }

    public Iterable<String> split(CharSequence text) {
        List<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        int at;
        while ((at = s.indexOf(separator, start)) != -1) {
            parts.add(s.substring(start, at));
            start = at + 1;
        }
        parts.add(s.substring(start));
        return parts;
    }
}
