// Stand-in for the gRPC runtime: the base type under which merged classes pass a call Status (see GrpcStatus).
package unnamed;

public abstract class Message {
}
