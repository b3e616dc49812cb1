// Stand-in for the protobuf-lite runtime: ExtensionRegistryLite (also ProtoExtensionRegistry); the app registers no extensions.
package unnamed;

public class ProtoExtensionRegistry {
    public static final ProtoExtensionRegistry EMPTY = new ProtoExtensionRegistry();

    public static ProtoExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
