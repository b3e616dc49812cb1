// Stand-in for the protobuf-lite runtime: Internal.ProtobufList (a top-level interface here).
package unnamed;

import java.util.List;

public interface ProtobufList<E> extends List<E> {
    boolean isModifiable();

    void makeImmutable();
}
