// Stand-in for the protobuf-lite runtime: ProtoMessage (also ProtoMessage, ProtoMessage, ProtoMessage).
package unnamed;

public interface ProtoMessage extends DynamicMessageLite {
    boolean isMutable();

    Object dynamicMethod(int method);

    ProtoMessage newMutableInstance();

    ProtoMessageBuilder newBuilderForType();

    byte[] toByteArray();

    static void checkInitialized(ProtoMessage message) {}
}
