// Stand-in for the protobuf-lite runtime: Parser (also Parser).
package unnamed;

public interface Parser {
    GeneratedMessageLite parseFrom(byte[] data) throws InvalidProtocolBufferException;
}
