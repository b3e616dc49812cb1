// Stand-in for the protobuf-lite runtime: AnyUtil, packing a message into Any and back.
package unnamed;

public final class ProtoUtils {
    private static final String PREFIX = "type.googleapis.com/";

    public static Any pack(MessageLite message) {
        GeneratedMessageLiteBuilder builder = Any.DEFAULT_INSTANCE.createBuilder();
        ((Any) builder.instance).typeUrl = PREFIX + message.getClass().getName();
        ((Any) builder.instance).value = ByteString.copyFrom(message.toByteArray());
        return (Any) builder.build();
    }

    public static GeneratedMessageLite unpack(Any any, MessageLite defaultInstance) throws InvalidProtocolBufferException {
        // The messages carry no descriptor names, so the type URL (checked by callers that care) is not
        // matched against the class here.
        byte[] data = any.value.toByteArray();
        return GeneratedMessageLite.parseFrom((GeneratedMessageLite) defaultInstance, data, data.length);
    }
}
