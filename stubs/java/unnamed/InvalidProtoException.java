// Stand-in for the protobuf-lite runtime: InvalidProtocolBufferException.
package unnamed;

import java.io.IOException;

public class InvalidProtoException extends IOException {
    public boolean thrownFromStream;

    public InvalidProtoException(String message) {
        super(message);
    }

    public InvalidProtoException(IOException cause) {
        super(cause.getMessage(), cause);
    }

    public static InvalidProtoException truncatedMessage() {
        return new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    public static InvalidProtoException malformedVarint() {
        return new InvalidProtoException("CodedInputStream encountered a malformed varint.");
    }
}
