// Stand-in for the protobuf-lite runtime: Schema (implemented by MessageSchema).
package unnamed;

import java.io.IOException;

public interface Schema {
    void mergeFrom(MessageLite message, CodedInputStreamReader reader, ExtensionRegistryLite extensions) throws IOException;

    void makeImmutable(MessageLite message);
}
