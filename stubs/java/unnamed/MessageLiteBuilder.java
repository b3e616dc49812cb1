// Stand-in for the protobuf-lite runtime: MessageLite.Builder.
package unnamed;

public interface MessageLiteBuilder {
    MessageLite build();
}
