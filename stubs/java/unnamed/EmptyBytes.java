// Stand-in for the protobuf-lite runtime: Internal.EnumVerifier.
package unnamed;

public interface EmptyBytes {
    EmptyBytes EMPTY = number -> true;

    boolean isInRange(int number);
}
