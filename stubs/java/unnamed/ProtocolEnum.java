// Stand-in for the protobuf-lite runtime: Internal.EnumLite under its readable name.
package unnamed;

public interface ProtocolEnum extends cbq {
    int getNumber();
}
