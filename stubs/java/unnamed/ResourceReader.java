// Stand-in for Guava's Resources; only its class loader is used.
package unnamed;

public final class ResourceReader {
}
