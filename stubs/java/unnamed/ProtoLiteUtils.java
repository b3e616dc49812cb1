// Stand-in for the gRPC runtime: ProtoLiteUtils (protobuf-lite message marshallers).
package unnamed;

public class ProtoLiteUtils {
    /**
     * gRPC's marshallers stream to and parse from InputStreams, but this stub's marshaller turns
     * messages into byte arrays and back.
     */
    public static MethodDescriptor.Marshaller marshaller(Object defaultInstance) {
        final MessageLite prototype = (MessageLite) defaultInstance;
        return new MethodDescriptor.Marshaller() {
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
                    throw new GrpcStatus(StatusCode.INTERNAL, "Invalid protobuf byte sequence", e).asRuntimeException();
                }
            }
        };
    }
}
