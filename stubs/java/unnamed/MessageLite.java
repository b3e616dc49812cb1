// Stand-in for the protobuf-lite runtime: MessageLite.
package unnamed;

public interface MessageLite extends MessageLiteOrBuilder {
    boolean isMutable();

    Object dynamicMethod(int method);

    MessageLite newMutableInstance();

    MessageLiteBuilder newBuilderForType();

    byte[] toByteArray();

    /**
     * Empty here; protobuf-lite throws for a message missing required fields.
     */
    static void checkInitialized(MessageLite message) {}
}
