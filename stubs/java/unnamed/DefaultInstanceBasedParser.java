// Stand-in for the protobuf-lite runtime: GeneratedMessageLite.DefaultInstanceBasedParser (a top-level class here).
package unnamed;

public class DefaultInstanceBasedParser implements Parser {
    private final GeneratedMessageLite defaultInstance;

    public DefaultInstanceBasedParser(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public GeneratedMessageLite parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data, data.length);
    }
}
