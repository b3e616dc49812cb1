// Stand-in for the gRPC runtime: Metadata.Key (a top-level class here).
package unnamed;

import java.util.Locale;

public final class MetadataKey {
    public final String name;

    private MetadataKey(String name) {
        this.name = name.toLowerCase(Locale.ROOT);
    }

    public static MetadataKey of(String name, Object marshaller) {
        return new MetadataKey(name);
    }
}
