// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder under another name (see AbstractProtoMessageBuilder).
package unnamed;

public abstract class ProtoBuilder extends AbstractProtoMessageBuilder {
    protected ProtoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
