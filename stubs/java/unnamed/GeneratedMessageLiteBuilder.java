// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder (a top-level class here).
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeneratedMessageLiteBuilder implements MessageLiteBuilder {
    private final GeneratedMessageLite defaultInstance;
    // The message being built.
    public GeneratedMessageLite instance;

    public GeneratedMessageLiteBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        instance = defaultInstance.newMutableInstance();
    }

    public final void copyOnWrite() {
        GeneratedMessageLite copy = defaultInstance.newMutableInstance();
        MessageSchema.of(copy.getClass()).copyFields(instance, copy);
        instance = copy;
    }

    private void mutable() {
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }

    /**
     * Unlike protobuf-lite, build() makes no isInitialized check, so a message missing required
     * fields is returned instead of raising UninitializedMessageException.
     */
    @Override
    public final GeneratedMessageLite build() {
        if (instance.isMutable()) {
            MessageSchema.of(instance.getClass()).makeImmutable(instance);
        }
        return instance;
    }

    public final GeneratedMessageLiteBuilder mergeFrom(GeneratedMessageLite other) {
        mutable();
        try {
            // The other message is serialized and parsed back into this one, whereas protobuf-lite
            // merges the two objects field by field through their schema.
            byte[] data = other.toByteArray();
            instance.schema().mergeFrom(instance, CodedInputStream.fromBytes(data, 0, data.length));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public final GeneratedMessageLiteBuilder mergeFrom(byte[] data, int length, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        mutable();
        try {
            instance.schema().mergeFrom(instance, CodedInputStream.fromBytes(data, 0, length));
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return this;
    }

    // Generated typed adders, for messages with one repeated field or one map field.
    @SuppressWarnings("unchecked")
    public final GeneratedMessageLiteBuilder addValue(Object value) {
        value.getClass();
        mutable();
        Field field = MessageSchema.of(instance.getClass()).fieldOfType(List.class);
        try {
            List<Object> list = ProtobufArrayList.modifiable((List<Object>) field.get(instance));
            list.add(value);
            field.set(instance, list);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public final GeneratedMessageLiteBuilder putEntry(Object key, Object value) {
        key.getClass();
        value.getClass();
        mutable();
        Field field = MessageSchema.of(instance.getClass()).fieldOfType(Map.class);
        try {
            Map<Object, Object> map = (Map<Object, Object>) field.get(instance);
            map = map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
            map.put(key, value);
            field.set(instance, map);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
