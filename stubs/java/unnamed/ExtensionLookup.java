// Stand-in for the protobuf-lite runtime: ExtensionRegistryLite under another name.
package unnamed;

public class ExtensionLookup extends ProtoExtensionRegistry {}
