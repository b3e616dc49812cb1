// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder under another name (see AbstractProtoMessageBuilder).
package unnamed;

public abstract class ProtoBuilder extends AbstractProtoMessageBuilder {
    // The message being built, under two more names; set keeps them equal to instance.
    public GeneratedMessageBase instance;
    public GeneratedMessageBase message;

    protected ProtoBuilder(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }

    @Override
    protected void set(GeneratedMessageBase value) {
        super.set(value);
        instance = value;
        message = value;
    }
}
