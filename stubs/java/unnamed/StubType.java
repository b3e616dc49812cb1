// Stand-in for the gRPC runtime: ClientCalls.StubType.
package unnamed;

public enum StubType {
    BLOCKING, FUTURE, ASYNC
}
