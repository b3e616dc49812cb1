// Stand-in for the protobuf-lite runtime: Internal.EnumLite.
package unnamed;

public interface EnumLite {
    int getNumber();
}
