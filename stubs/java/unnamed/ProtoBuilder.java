// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder under another name (see AbstractProtoMessageBuilder).
package unnamed;

public abstract class ProtoBuilder extends AbstractProtoMessageBuilder {
    // The message being built, under one more name; set keeps it equal to instance.
    public GeneratedMessageLite instance;

    protected ProtoBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    @Override
    protected void set(GeneratedMessageLite value) {
        super.set(value);
        instance = value;
    }
}
