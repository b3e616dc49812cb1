// Stand-in for the protobuf-lite runtime: MessageSchema. The wire layout of a message class comes from its own fields and the class list of its message info.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Layout rule. The serialized fields are the class's own non-static, non-private fields in
 * declaration order, less any named bitField*, memoized* or fieldBits. An int field directly
 * followed by an Object field is the oneof (case, value; one per message). C is the list of Class
 * entries of the message info. In a message with a oneof, the case value is the wire number and
 * C[case - 1] is the member's class (an enum member is held as its Integer number); the other
 * fields are numbered |C| + 1, |C| + 2, ... in order. In a message without one, the fields are
 * numbered 1, 2, ..., and each List or Map field whose declared type has no class argument takes
 * the next entry of C as its element (value) class; Map keys are Strings unless declared. Values
 * equal to the default instance's are not written; repeated values are not packed.
 */
final class MessageSchema implements Schema {
    private static final Map<Class<?>, MessageSchema> SCHEMAS = new ConcurrentHashMap<>();

    private static final int SCALAR = 0;
    private static final int LIST = 1;
    private static final int MAP = 2;
    private static final int ONEOF = 3;

    private static final class Slot {
        Field field;
        Field caseField;
        int kind;
        int number;
        Class<?> type;
        Class<?> keyType = String.class;
        Class<?>[] members;
        Object defaultValue;
    }

    private final List<Field> allFields = new ArrayList<>();
    private final List<Slot> slots = new ArrayList<>();
    private final Map<Integer, Slot> byNumber = new HashMap<>();

    static MessageSchema of(Class<?> type) {
        MessageSchema schema = SCHEMAS.get(type);
        if (schema == null) {
            schema = new MessageSchema(type);
            SCHEMAS.put(type, schema);
        }
        return schema;
    }

    private MessageSchema(Class<?> type) {
        GeneratedMessageLite defaults = GeneratedMessageLite.defaultFor(type);
        List<Class<?>> classes = new ArrayList<>();
        for (Object o : (Object[]) defaults.dynamicMethod(3)) {
            if (o instanceof Class) {
                classes.add((Class<?>) o);
            }
        }
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            allFields.add(f);
            String name = f.getName();
            if (!Modifier.isPrivate(mod) && !name.startsWith("bitField") && !name.startsWith("memoized") && !name.equals("fieldBits")) {
                fields.add(f);
            }
        }
        boolean hasOneof = false;
        for (int i = 0; i + 1 < fields.size(); i++) {
            hasOneof |= fields.get(i).getType() == int.class && fields.get(i + 1).getType() == Object.class;
        }
        int next = 0;
        int number = hasOneof ? classes.size() + 1 : 1;
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            Slot s = new Slot();
            s.field = f;
            s.number = number;
            s.type = f.getType();
            if (s.type == int.class && i + 1 < fields.size() && fields.get(i + 1).getType() == Object.class) {
                if (slots.stream().anyMatch(o -> o.kind == ONEOF)) {
                    throw new IllegalStateException(type.getName() + ": one oneof per message");
                }
                s.kind = ONEOF;
                s.caseField = f;
                s.field = fields.get(++i);
                s.number = 1;
                s.members = classes.toArray(new Class<?>[0]);
                for (int k = 1; k <= classes.size(); k++) {
                    byNumber.put(k, s);
                }
                slots.add(s);
                continue;
            }
            if (List.class.isAssignableFrom(s.type)) {
                s.kind = LIST;
                s.type = typeArgument(f, 0);
            } else if (Map.class.isAssignableFrom(s.type)) {
                s.kind = MAP;
                Class<?> key = typeArgument(f, 0);
                if (key != null) {
                    s.keyType = key;
                }
                s.type = typeArgument(f, 1);
            } else {
                s.kind = SCALAR;
                try {
                    s.defaultValue = f.get(defaults);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (s.type == null) {
                if (hasOneof || next >= classes.size()) {
                    throw new IllegalStateException(type.getName() + "." + f.getName() + ": element class missing");
                }
                s.type = classes.get(next++);
            }
            byNumber.put(number++, s);
            slots.add(s);
        }
    }

    private static Class<?> typeArgument(Field f, int index) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (index < args.length && args[index] instanceof Class) {
                return (Class<?>) args[index];
            }
        }
        return null;
    }

    Field fieldOfType(Class<?> type) {
        for (Slot s : slots) {
            if (type.isAssignableFrom(s.field.getType())) {
                return s.field;
            }
        }
        throw new IllegalStateException("no such field");
    }

    private static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void copyFields(Object from, Object to) {
        for (Field f : allFields) {
            set(f, to, get(f, from));
        }
    }

    // Writing.

    void writeTo(GeneratedMessageLite message, CodedOutputStream out) throws IOException {
        for (Slot s : slots) {
            Object value = get(s.field, message);
            switch (s.kind) {
                case ONEOF:
                    int which = (Integer) get(s.caseField, message);
                    if (which != 0 && value != null) {
                        writeValue(out, which, value);
                    }
                    break;
                case LIST:
                    if (value != null) {
                        for (Object e : (List<?>) value) {
                            writeValue(out, s.number, e);
                        }
                    }
                    break;
                case MAP:
                    if (value != null) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                            ByteArrayOutputStream entry = new ByteArrayOutputStream();
                            CodedOutputStream entryOut = new CodedOutputStream(entry);
                            writeValue(entryOut, 1, e.getKey());
                            writeValue(entryOut, 2, e.getValue());
                            out.writeTag(s.number, 2);
                            out.writeBytesNoTag(entry.toByteArray());
                        }
                    }
                    break;
                default:
                    if (value != null && !value.equals(s.defaultValue)) {
                        writeValue(out, s.number, value);
                    }
            }
        }
    }

    /**
     * All integral values go out as plain varints; protobuf-lite picks zigzag or fixed-width
     * encodings for sint and fixed fields, which this stub cannot tell apart.
     */
    private static void writeValue(CodedOutputStream out, int number, Object value) throws IOException {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            out.writeTag(number, 0);
            out.writeUInt64NoTag(((Number) value).longValue());
        } else if (value instanceof Boolean) {
            out.writeTag(number, 0);
            out.writeUInt64NoTag((Boolean) value ? 1 : 0);
        } else if (value instanceof EnumLite) {
            out.writeTag(number, 0);
            out.writeUInt64NoTag(((EnumLite) value).getNumber());
        } else if (value instanceof Float) {
            out.writeTag(number, 5);
            out.writeFixed32NoTag(Float.floatToRawIntBits((Float) value));
        } else if (value instanceof Double) {
            out.writeTag(number, 1);
            out.writeFixed64NoTag(Double.doubleToRawLongBits((Double) value));
        } else {
            out.writeTag(number, 2);
            out.writeBytesNoTag(bytesOf(value));
        }
    }

    private static byte[] bytesOf(Object value) {
        if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.UTF_8);
        } else if (value instanceof ByteString) {
            return ((ByteString) value).bytes();
        } else if (value instanceof byte[]) {
            return (byte[]) value;
        } else if (value instanceof GeneratedMessageLite) {
            return ((GeneratedMessageLite) value).toByteArray();
        }
        throw new IllegalArgumentException("Not a protobuf value: " + value.getClass());
    }

    // Reading.

    @Override
    public void mergeFrom(MessageLite message, CodedInputStreamReader reader, ExtensionRegistryLite extensions) throws IOException {
        mergeFrom((GeneratedMessageLite) message, reader.input);
    }

    @SuppressWarnings("unchecked")
    void mergeFrom(GeneratedMessageLite message, CodedInputStream in) throws IOException {
        int tag;
        while ((tag = in.readTag()) != 0) {
            int number = tag >>> 3;
            Slot s = byNumber.get(number);
            // Unknown fields are skipped and lost, so they are not written back; protobuf-lite
            // keeps them with the message and serializes them again.
            if (s == null) {
                in.skipField(tag);
                continue;
            }
            Object current = get(s.field, message);
            switch (s.kind) {
                case ONEOF:
                    Object same = Objects.equals(get(s.caseField, message), number) ? current : null;
                    Class<?> member = s.members[number - s.number];
                    set(s.field, message, readValue(in, tag, member.isEnum() ? Integer.class : member, same));
                    set(s.caseField, message, number);
                    break;
                // Each element is read as one unpacked value, so a packed run of scalars (wire
                // type 2) is misread; protobuf-lite parsers accept both packed and unpacked input
                // for repeated scalars.
                case LIST:
                    List<Object> list = ProtobufArrayList.modifiable((List<Object>) current);
                    list.add(readValue(in, tag, s.type, null));
                    set(s.field, message, list);
                    break;
                case MAP:
                    CodedInputStream entry = entryInput(in, tag);
                    Object key = defaultOf(s.keyType);
                    Object value = defaultOf(s.type);
                    int entryTag;
                    while ((entryTag = entry.readTag()) != 0) {
                        if (entryTag >>> 3 == 1) {
                            key = readValue(entry, entryTag, s.keyType, null);
                        } else if (entryTag >>> 3 == 2) {
                            value = readValue(entry, entryTag, s.type, null);
                        } else {
                            entry.skipField(entryTag);
                        }
                    }
                    Map<Object, Object> map = current == null ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<Object, Object>) current);
                    map.put(key, value);
                    set(s.field, message, map);
                    break;
                default:
                    set(s.field, message, readValue(in, tag, s.type, current));
            }
        }
    }

    private static CodedInputStream entryInput(CodedInputStream in, int tag) throws IOException {
        if ((tag & 7) != 2) {
            throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
        byte[] data = in.readBytes();
        return CodedInputStream.fromBytes(data, 0, data.length);
    }

    private static Object defaultOf(Class<?> type) {
        if (GeneratedMessageLite.class.isAssignableFrom(type)) {
            return GeneratedMessageLite.defaultFor(type);
        }
        return type == String.class ? "" : ByteString.class.isAssignableFrom(type) ? ByteString.EMPTY : null;
    }

    private static Object readValue(CodedInputStream in, int tag, Class<?> type, Object current) throws IOException {
        int wire = tag & 7;
        if (type == int.class || type == Integer.class) {
            return (int) in.readVarint();
        } else if (type == long.class || type == Long.class) {
            return in.readVarint();
        } else if (type == boolean.class || type == Boolean.class) {
            return in.readVarint() != 0;
        } else if (type == float.class || type == Float.class) {
            return Float.intBitsToFloat((int) in.readFixed(4));
        } else if (type == double.class || type == Double.class) {
            return Double.longBitsToDouble(in.readFixed(8));
        } else if (type.isEnum() && EnumLite.class.isAssignableFrom(type)) {
            int value = (int) in.readVarint();
            for (Object constant : type.getEnumConstants()) {
                if (((EnumLite) constant).getNumber() == value) {
                    return constant;
                }
            }
            // An unknown enum number leaves the current value and is dropped; protobuf-lite keeps
            // it, as a raw number or among the unknown fields.
            return current;
        }
        if (wire != 2) {
            throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
        byte[] data = in.readBytes();
        if (type == String.class) {
            return new String(data, StandardCharsets.UTF_8);
        } else if (ByteString.class.isAssignableFrom(type)) {
            return new LiteralByteString(data);
        } else if (type == byte[].class) {
            return data;
        }
        GeneratedMessageLite base = current != null ? (GeneratedMessageLite) current : GeneratedMessageLite.defaultFor(type);
        GeneratedMessageLite value = base.newMutableInstance();
        MessageSchema schema = of(value.getClass());
        if (current != null) {
            schema.copyFields(current, value);
        }
        schema.mergeFrom(value, CodedInputStream.fromBytes(data, 0, data.length));
        schema.makeImmutable(value);
        return value;
    }

    @Override
    public void makeImmutable(MessageLite message) {
        GeneratedMessageLite m = (GeneratedMessageLite) message;
        if (!m.isMutable()) {
            return;
        }
        m.memoizedSerializedSize &= 0x7FFFFFFF;
        // Only lists and nested messages are frozen; Map fields stay ordinary mutable maps,
        // whereas protobuf-lite makes its map fields immutable too.
        for (Slot s : slots) {
            Object value = get(s.field, m);
            if (value instanceof ProtobufList) {
                ((ProtobufList<?>) value).makeImmutable();
            } else if (value instanceof GeneratedMessageLite) {
                of(value.getClass()).makeImmutable((GeneratedMessageLite) value);
            }
        }
    }

    // Equality, hash and text, over the serialized fields (and the oneof case).

    private static Object normal(Slot s, Object value) {
        if (s.kind == LIST && value != null && ((List<?>) value).isEmpty()) {
            return null;
        }
        if (s.kind == MAP && value != null && ((Map<?, ?>) value).isEmpty()) {
            return null;
        }
        return value instanceof byte[] ? ByteString.copyFrom((byte[]) value) : value;
    }

    boolean equal(GeneratedMessageLite x, GeneratedMessageLite y) {
        for (Slot s : slots) {
            if (s.caseField != null && !Objects.equals(get(s.caseField, x), get(s.caseField, y))) {
                return false;
            }
            if (!Objects.equals(normal(s, get(s.field, x)), normal(s, get(s.field, y)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The hash is taken over the class name and field values, so it need not match what
     * protobuf-lite returns for the same message.
     */
    int hash(GeneratedMessageLite m) {
        int h = m.getClass().getName().hashCode();
        for (Slot s : slots) {
            h = 31 * h + Objects.hashCode(normal(s, get(s.field, m)));
        }
        return h;
    }

    /**
     * The text is SimpleName{field=value, ...} with Java field names, unlike protobuf-lite's
     * toString, which lists fields by their proto names on separate lines.
     */
    String describe(GeneratedMessageLite m) {
        StringBuilder text = new StringBuilder(m.getClass().getSimpleName()).append('{');
        String separator = "";
        for (Slot s : slots) {
            Object value = normal(s, get(s.field, m));
            if (value != null && !value.equals(s.defaultValue)) {
                text.append(separator).append(s.field.getName()).append('=').append(value);
                separator = ", ";
            }
        }
        return text.append('}').toString();
    }
}
