// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.Builder under another name (see AbstractProtoMessageBuilder).
package unnamed;

public class cbl extends MessageBuilder {
    public cbl(GeneratedMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
