// Stand-in for the protobuf-lite runtime: Parser (also ccv).
package unnamed;

public interface Parser {
    GeneratedMessageBase parseFrom(byte[] data) throws InvalidProtoException;
}
