// Stand-in for the gRPC runtime: ServerServiceDefinition (a service's methods and their handlers).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServerServiceDefinition {
    /** Handler of a unary or server-streaming method: one request, replies to responses. */
    public interface UnaryMethod {
        void invoke(Object request, StreamObserver responses);
    }

    /** Handler of a client-streaming or bidirectional method: returns the observer of the requests. */
    public interface StreamingMethod {
        StreamObserver invoke(StreamObserver responses);
    }

    public final ServiceDescriptor descriptor;
    /** Full method name to {MethodDescriptor, handler}. */
    final Map<String, Object[]> methods;

    private ServerServiceDefinition(ServiceDescriptor descriptor, Map<String, Object[]> methods) {
        this.descriptor = descriptor;
        this.methods = methods;
    }

    public static Builder builder(String serviceName) {
        return new Builder(serviceName);
    }

    public static final class Builder {
        private final String serviceName;
        private final Map<String, Object[]> methods = new HashMap<>();

        Builder(String serviceName) {
            this.serviceName = serviceName;
        }

        public Builder addMethod(MethodDescriptor method, UnaryMethod handler) {
            return add(method, handler, method.type.clientSendsOneMessage());
        }

        public Builder addMethod(MethodDescriptor method, StreamingMethod handler) {
            return add(method, handler, !method.type.clientSendsOneMessage());
        }

        private Builder add(MethodDescriptor method, Object handler, boolean kindMatches) {
            if (!kindMatches || !serviceName.equals(MethodDescriptor.serviceName(method.fullName))) {
                throw new IllegalArgumentException("Method " + method + " does not fit service " + serviceName);
            }
            if (methods.put(method.fullName, new Object[] {method, handler}) != null) {
                throw new IllegalStateException("Method already registered: " + method.fullName);
            }
            return this;
        }

        public ServerServiceDefinition build() {
            return new ServerServiceDefinition(new ServiceDescriptor(serviceName), new HashMap<>(methods));
        }
    }
}
