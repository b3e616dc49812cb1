// Stand-in for the protobuf-lite runtime: Internal.EnumVerifier (a top-level interface here).
package unnamed;

public interface EnumVerifier {
    EnumVerifier EMPTY = number -> true;

    boolean isInRange(int number);
}
