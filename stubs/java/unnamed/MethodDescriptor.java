// Stand-in for the gRPC runtime: MethodDescriptor.
package unnamed;

/**
 * Building throws NullPointerException when the type, name or either marshaller is unset, as gRPC
 * does, but the values are public fields here where gRPC exposes getters.
 */
public class MethodDescriptor {
    /** MethodDescriptor.Marshaller: message to bytes and back. */
    public interface Marshaller {
        byte[] stream(Object message);

        Object parse(byte[] bytes);
    }

    public final MethodType type;
    public final String fullName;
    public final Marshaller requestMarshaller;
    public final Marshaller responseMarshaller;
    public final boolean sampled;

    protected MethodDescriptor(MethodDescriptorBuilder b) {
        if (b.type == null || b.fullName == null || b.requestMarshaller == null || b.responseMarshaller == null) {
            throw new NullPointerException("type, fullName and marshallers must be set");
        }
        this.type = b.type;
        this.fullName = b.fullName;
        this.requestMarshaller = b.requestMarshaller;
        this.responseMarshaller = b.responseMarshaller;
        this.sampled = b.sampled;
    }

    public static MethodDescriptorBuilder newBuilder() {
        return new MethodDescriptorBuilder();
    }

    public static String fullMethodName(String service, String method) {
        return service + "/" + method;
    }

    public static String serviceName(String fullMethodName) {
        int slash = fullMethodName.lastIndexOf('/');
        return slash < 0 ? null : fullMethodName.substring(0, slash);
    }

    @Override
    public String toString() {
        return fullName + " (" + type + ")";
    }
}
