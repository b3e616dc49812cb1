// Stand-in for the phenotype proto-file helper: a parser for a message type from its default instance.
package unnamed;

public final class ProtoSupport {
    public static Parser parserFor(GeneratedMessageLite defaultInstance) {
        return new DefaultInstanceBasedParser(defaultInstance);
    }
}
