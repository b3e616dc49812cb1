// Stand-in for the protobuf-lite runtime: UninitializedMessageException.
package unnamed;

public class UninitializedMessageException extends RuntimeException {
    public InvalidProtocolBufferException asInvalidProtoException() {
        return new InvalidProtocolBufferException(getMessage());
    }
}
