// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder (see AbstractProtoMessageBuilder).
package unnamed;

public class MessageBuilder extends ProtoBuilder {
    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
