// Stand-in for an unmodifiable Map.Entry view under another name (see ReadOnlyEntry).
package unnamed;

import java.util.Map;

public final class ForwardingEntry extends ReadOnlyEntry {
    public ForwardingEntry(Map.Entry entry) {
        super(entry);
    }
}
