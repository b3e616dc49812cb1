// Stand-in for the protobuf-lite runtime: Internal.EnumLite (a top-level interface here).
package unnamed;

public interface EnumLite {
    int getNumber();
}
