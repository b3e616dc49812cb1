// Stand-in for the gRPC runtime: ProtoLiteUtils (protobuf-lite message marshallers; also Marshallers).
package unnamed;

public class Marshallers {
    public static RpcMethod.Marshaller marshaller(Object defaultInstance) {
        final MessageLite prototype = (MessageLite) defaultInstance;
        return new RpcMethod.Marshaller() {
            @Override
            public byte[] stream(Object message) {
                return ((MessageLite) message).toByteArray();
            }

            @Override
            public Object parse(byte[] bytes) {
                try {
                    return ((GeneratedMessageLiteBuilder) prototype.newBuilderForType())
                            .mergeFrom(bytes, bytes.length, ExtensionRegistryLite.getEmptyRegistry()).build();
                } catch (InvalidProtocolBufferException e) {
                    throw new cki(ckf.INTERNAL, "Invalid protobuf byte sequence", e).asRuntimeException();
                }
            }
        };
    }
}
