// Stand-in for the gRPC runtime: ServerStreamTracer.Factory.
package unnamed;

public abstract class ServerStreamTracerFactory {
}
