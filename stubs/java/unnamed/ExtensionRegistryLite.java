// Stand-in for the protobuf-lite runtime: ExtensionRegistryLite; the app registers no extensions.
package unnamed;

public class ExtensionRegistryLite {
    public static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
