// Stand-in for the protobuf-lite runtime: UninitializedMessageException.
package unnamed;

public class UninitializedException extends RuntimeException {
    public InvalidProtoException asInvalidProtoException() {
        return new InvalidProtoException(getMessage());
    }
}
