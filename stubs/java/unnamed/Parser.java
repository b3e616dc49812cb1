// Stand-in for the protobuf-lite runtime: Parser (also Parser).
package unnamed;

public interface Parser {
    GeneratedMessageBase parseFrom(byte[] data) throws InvalidProtoException;
}
