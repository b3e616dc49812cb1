// Stand-in for the gRPC runtime: ServiceDescriptor.
package unnamed;

public final class ServiceDescriptor {
    public final String name;

    public ServiceDescriptor(String name) {
        this.name = name;
    }
}
