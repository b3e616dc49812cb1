// Stand-in for the protobuf-lite runtime: AnyUtil, packing a message into Any and back.
package unnamed;

public final class ProtoUtils {
    private static final String PREFIX = "type.googleapis.com/";

    public static AnyResponse pack(MessageLite message) {
        GeneratedMessageLiteBuilder builder = AnyResponse.DEFAULT_INSTANCE.createBuilder();
        ((AnyResponse) builder.instance).typeUrl = PREFIX + message.getClass().getName();
        ((AnyResponse) builder.instance).value = ByteString.copyFrom(message.toByteArray());
        return (AnyResponse) builder.build();
    }

    public static GeneratedMessageLite unpack(cah any, MessageLite defaultInstance) throws InvalidProtocolBufferException {
        // The messages carry no descriptor names, so the type URL (checked by callers that care) is not
        // matched against the class here.
        AnyResponse packed = (AnyResponse) any;
        byte[] data = packed.value.toByteArray();
        return GeneratedMessageLite.parseFrom((GeneratedMessageLite) defaultInstance, data, data.length);
    }
}
