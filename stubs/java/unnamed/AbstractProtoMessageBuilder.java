// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder (also ProtoBuilder, MessageBuilder, MessageBuilder).
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractProtoMessageBuilder implements ProtoMessageBuilder {
    private final GeneratedMessageBase defaultInstance;
    // The message being built (also under two more names in ProtoBuilder); every change goes through set.
    public GeneratedMessageBase instance;

    protected AbstractProtoMessageBuilder(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        set(defaultInstance.newMutableInstance());
    }

    protected void set(GeneratedMessageBase value) {
        instance = value;
    }

    public final void copyOnWrite() {
        GeneratedMessageBase copy = defaultInstance.newMutableInstance();
        MessageSchema.of(copy.getClass()).copyFields(instance, copy);
        set(copy);
    }

    private void mutable() {
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }

    @Override
    public final GeneratedMessageBase build() {
        if (instance.isMutable()) {
            MessageSchema.of(instance.getClass()).makeImmutable(instance);
        }
        return instance;
    }

    public final AbstractProtoMessageBuilder mergeFrom(GeneratedMessageBase other) {
        mutable();
        try {
            byte[] data = other.toByteArray();
            instance.schema().mergeFrom(instance, CodedInput.fromBytes(data, 0, data.length));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public final AbstractProtoMessageBuilder mergeFrom(byte[] data, int length, ProtoExtensionRegistry extensions) throws InvalidProtoException {
        mutable();
        try {
            instance.schema().mergeFrom(instance, CodedInput.fromBytes(data, 0, length));
        } catch (InvalidProtoException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtoException(e);
        }
        return this;
    }

    // Generated typed adders, for messages with one repeated field or one map field.
    @SuppressWarnings("unchecked")
    public final AbstractProtoMessageBuilder addValue(Object value) {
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
    public final AbstractProtoMessageBuilder putEntry(Object key, Object value) {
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
