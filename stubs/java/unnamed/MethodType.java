// Stand-in for the gRPC runtime: MethodDescriptor.MethodType (a top-level enum here).
package unnamed;

public enum MethodType {
    UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN;

    /** Whether the client sends exactly one message (unary and server streaming). */
    public boolean clientSendsOneMessage() {
        return this == UNARY || this == SERVER_STREAMING;
    }
}
