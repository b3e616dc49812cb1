// Stand-in for the protobuf-lite runtime: InvalidProtocolBufferException.
package unnamed;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public boolean thrownFromStream;

    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(IOException cause) {
        super(cause.getMessage(), cause);
    }

    public static InvalidProtocolBufferException truncatedMessage() {
        // Protobuf's text goes on to name truncation or a misreported embedded length.
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    public static InvalidProtocolBufferException malformedVarint() {
        return new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }
}
