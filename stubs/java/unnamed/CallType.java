// Stand-in for the gRPC runtime: ClientCalls.StubType.
package unnamed;

public enum CallType {
    BLOCKING, FUTURE, ASYNC
}
