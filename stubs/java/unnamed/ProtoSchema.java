// Stand-in for the protobuf-lite runtime: Schema (implemented by MessageSchema).
package unnamed;

import java.io.IOException;

public interface ProtoSchema {
    void mergeFrom(ProtoMessage message, CodedInputReader reader, ProtoExtensionRegistry extensions) throws IOException;

    void makeImmutable(ProtoMessage message);
}
