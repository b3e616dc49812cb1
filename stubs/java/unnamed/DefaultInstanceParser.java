// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.DefaultInstanceBasedParser (also DefaultInstanceParser).
package unnamed;

public class DefaultInstanceParser implements Parser {
    private final GeneratedMessageBase defaultInstance;

    public DefaultInstanceParser(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public GeneratedMessageBase parseFrom(byte[] data) throws InvalidProtoException {
        return GeneratedMessageBase.parseFrom(defaultInstance, data, data.length);
    }
}
