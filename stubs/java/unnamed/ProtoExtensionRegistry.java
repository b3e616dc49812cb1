// Stand-in for the protobuf-lite runtime: ExtensionRegistryLite (also ExtensionLookup); the app registers no extensions.
package unnamed;

public class ProtoExtensionRegistry {
    public static final ExtensionLookup EMPTY = new ExtensionLookup();

    public static ExtensionLookup getEmptyRegistry() {
        return EMPTY;
    }
}
