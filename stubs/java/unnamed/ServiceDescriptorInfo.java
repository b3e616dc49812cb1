// Stand-in for the gRPC runtime: ServiceDescriptor.
package unnamed;

public final class ServiceDescriptorInfo {
    public final String name;

    public ServiceDescriptorInfo(String name) {
        this.name = name;
    }
}
