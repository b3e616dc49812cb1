// Stand-in for the protobuf-lite runtime: Parser.
package unnamed;

public interface Parser {
    GeneratedMessageLite parseFrom(byte[] data) throws InvalidProtocolBufferException;
}
