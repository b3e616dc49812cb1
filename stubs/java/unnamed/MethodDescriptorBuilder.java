// Stand-in for the gRPC runtime: MethodDescriptor.Builder (a top-level class here).
package unnamed;

public class MethodDescriptorBuilder {
    public MethodType type;
    public String fullName;
    public MethodDescriptor.Marshaller requestMarshaller;
    public MethodDescriptor.Marshaller responseMarshaller;
    public boolean sampled;

    public MethodDescriptorBuilder enableSampling() {
        sampled = true;
        return this;
    }

    public MethodDescriptor build() {
        return new MethodDescriptor(this);
    }
}
