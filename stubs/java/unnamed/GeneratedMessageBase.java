// Stand-in for the protobuf-lite runtime: GeneratedMessageLite (also GeneratedMessageBase, ProtoMessage); the layout comes from MessageSchema.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageBase implements ProtoMessage, DynamicMessageLite {
    private static final Map<Class<?>, GeneratedMessageBase> DEFAULTS = new ConcurrentHashMap<>();

    // memoizedSerializedSize: the top bit marks a mutable message, the low 31 bits cache the size (all ones: not yet computed).
    public int memoizedSerializedSize = -1;

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageBase instance) {
        instance.memoizedSerializedSize &= 0x7FFFFFFF;
        DEFAULTS.put(type, instance);
    }

    public static Object newMessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        return objects == null ? new Object[0] : objects;
    }

    public static <E> ProtobufArrayList<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    public static <E> ProtobufArrayList<E> mutableCopy(ProtobufList<E> list) {
        return new ProtobufArrayList<>(list);
    }

    static GeneratedMessageBase defaultFor(Class<?> type) {
        if (type.isInterface() && type.isAssignableFrom(AnyResponse.class)) {
            type = AnyResponse.class; // a field typed by one of Any's interface names
        }
        GeneratedMessageBase instance = DEFAULTS.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instance = DEFAULTS.get(type);
        }
        return instance;
    }

    // Implemented by each generated subclass.
    @Override
    public abstract Object dynamicMethod(int method);

    @Override
    public final boolean isMutable() {
        return (memoizedSerializedSize & 0x80000000) != 0;
    }

    @Override
    public final GeneratedMessageBase newMutableInstance() {
        return (GeneratedMessageBase) dynamicMethod(4);
    }

    public final GeneratedMessageBase getDefaultInstanceForType() {
        return (GeneratedMessageBase) dynamicMethod(6);
    }

    public final MessageBuilder createBuilder() {
        return new MessageBuilder(getDefaultInstanceForType());
    }

    public final MessageBuilder newBuilderForType() {
        return createBuilder();
    }

    final MessageSchema schema() {
        return MessageSchema.of(getClass());
    }

    public final void writeTo(CodedOutput out) throws IOException {
        schema().writeTo(this, out);
    }

    @Override
    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeTo(new CodedOutput(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public final int getSerializedSize(ProtoSchema schema) {
        return toByteArray().length;
    }

    static GeneratedMessageBase parseFrom(GeneratedMessageBase defaultInstance, byte[] data, int length) throws InvalidProtoException {
        GeneratedMessageBase message = defaultInstance.newMutableInstance();
        try {
            message.schema().mergeFrom(message, CodedInput.fromBytes(data, 0, length));
        } catch (InvalidProtoException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtoException(e);
        }
        message.schema().makeImmutable(message);
        return message;
    }

    @Override
    public boolean equals(Object other) {
        return other == this
                || (other != null && other.getClass() == getClass() && schema().equal(this, (GeneratedMessageBase) other));
    }

    @Override
    public int hashCode() {
        return schema().hash(this);
    }

    @Override
    public String toString() {
        return schema().describe(this);
    }
}
