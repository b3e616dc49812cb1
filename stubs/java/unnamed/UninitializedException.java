// Stand-in for the protobuf-lite runtime: UninitializedMessageException.
package unnamed;

public class UninitializedException extends RuntimeException {
    public UninitializedException(String message) {
        super(message);
    }

    public InvalidProtoException asInvalidProtoException() {
        return new InvalidProtoException(getMessage());
    }
}
