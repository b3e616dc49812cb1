// Stand-in for the protobuf-lite runtime: MessageLite.Builder (a top-level interface here).
package unnamed;

public interface MessageLiteBuilder {
    MessageLite build();
}
