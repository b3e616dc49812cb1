// Stand-in for the protobuf-lite runtime: Protobuf (the schema registry).
package unnamed;

public final class Protobuf {
    public static final Protobuf INSTANCE = new Protobuf();

    public Schema schemaFor(MessageLite message) {
        return MessageSchema.of(message.getClass());
    }
}
