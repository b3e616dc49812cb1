// Stand-in for the protobuf-lite runtime: GeneratedMessageLite; the layout comes from MessageSchema.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite implements MessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> DEFAULTS = new ConcurrentHashMap<>();

    // The top bit marks a mutable message, the low 31 bits cache the size (all ones: not yet computed).
    public int memoizedSerializedSize = -1;

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite instance) {
        instance.memoizedSerializedSize &= 0x7FFFFFFF;
        DEFAULTS.put(type, instance);
    }

    public static Object newMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        // The default instance and info string are dropped here, where protobuf-lite wraps all
        // three in a RawMessageInfo.
        return objects == null ? new Object[0] : objects;
    }

    public static <E> ProtobufArrayList<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    public static <E> ProtobufArrayList<E> mutableCopy(ProtobufList<E> list) {
        return new ProtobufArrayList<>(list);
    }

    static GeneratedMessageLite defaultFor(Class<?> type) {
        GeneratedMessageLite instance = DEFAULTS.get(type);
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
    public final GeneratedMessageLite newMutableInstance() {
        return (GeneratedMessageLite) dynamicMethod(4);
    }

    public final GeneratedMessageLite getDefaultInstanceForType() {
        return (GeneratedMessageLite) dynamicMethod(6);
    }

    public final GeneratedMessageLiteBuilder createBuilder() {
        return new GeneratedMessageLiteBuilder(getDefaultInstanceForType());
    }

    public final GeneratedMessageLiteBuilder newBuilderForType() {
        return createBuilder();
    }

    final MessageSchema schema() {
        return MessageSchema.of(getClass());
    }

    public final void writeTo(CodedOutputStream out) throws IOException {
        schema().writeTo(this, out);
    }

    @Override
    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeTo(new CodedOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Serializes the whole message on each call and ignores schema, where protobuf-lite computes
     * the size through the schema and caches it in memoizedSerializedSize.
     */
    public final int getSerializedSize(Schema schema) {
        return toByteArray().length;
    }

    static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, byte[] data, int length) throws InvalidProtocolBufferException {
        GeneratedMessageLite message = defaultInstance.newMutableInstance();
        try {
            message.schema().mergeFrom(message, CodedInputStream.fromBytes(data, 0, length));
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        // No check for missing required fields follows, unlike protobuf-lite's parseFrom.
        message.schema().makeImmutable(message);
        return message;
    }

    @Override
    public boolean equals(Object other) {
        return other == this
                || (other != null && other.getClass() == getClass() && schema().equal(this, (GeneratedMessageLite) other));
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
