// Stand-in for the gRPC runtime: Metadata (call headers and trailers).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Metadata {
    /** Metadata.ASCII_STRING_MARSHALLER: values are plain strings. */
    public static final Object STRING_MARSHALLER = new Object();

    /** Alternating names and values, in the order they were put. */
    public final List<String> entries = new ArrayList<>();

    public final void put(MetadataKey key, String value) {
        entries.add(key.name);
        entries.add(value);
    }

    public final String get(String name) {
        String found = null;
        for (int i = 0; i < entries.size(); i += 2) {
            if (entries.get(i).equals(name)) {
                found = entries.get(i + 1);
            }
        }
        return found;
    }

    public final void merge(Metadata other) {
        entries.addAll(other.entries);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("Metadata(");
        for (int i = 0; i < entries.size(); i += 2) {
            b.append(i == 0 ? "" : ",").append(entries.get(i)).append('=').append(entries.get(i + 1));
        }
        return b.append(')').toString();
    }
}
