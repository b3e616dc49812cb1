// Stand-in for the protobuf-lite runtime: Protobuf (the schema registry).
package unnamed;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public ProtoSchema schemaFor(ProtoMessage message) {
        return MessageSchema.of(message.getClass());
    }
}
