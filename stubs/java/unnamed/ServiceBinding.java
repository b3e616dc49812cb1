// Stand-in for the gRPC runtime: ServerServiceDefinition (a service's methods and their handlers).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServiceBinding {
    /** Handler of a unary or server-streaming method: one request, replies to responses. */
    public interface UnaryMethod {
        void invoke(Object request, ResponseObserver responses);
    }

    /** Handler of a client-streaming or bidirectional method: returns the observer of the requests. */
    public interface StreamingMethod {
        ResponseObserver invoke(ResponseObserver responses);
    }

    public final ServiceDescriptorInfo descriptor;
    /** Full method name to {RpcMethod, handler}. */
    final Map<String, Object[]> methods;

    private ServiceBinding(ServiceDescriptorInfo descriptor, Map<String, Object[]> methods) {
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

        public Builder addMethod(RpcMethod method, UnaryMethod handler) {
            return add(method, handler, method.type.clientSendsOneMessage());
        }

        public Builder addMethod(RpcMethod method, StreamingMethod handler) {
            return add(method, handler, !method.type.clientSendsOneMessage());
        }

        private Builder add(RpcMethod method, Object handler, boolean kindMatches) {
            if (!kindMatches || !serviceName.equals(RpcMethod.serviceName(method.fullName))) {
                throw new IllegalArgumentException("Method " + method + " does not fit service " + serviceName);
            }
            if (methods.put(method.fullName, new Object[] {method, handler}) != null) {
                throw new IllegalStateException("Method already registered: " + method.fullName);
            }
            return this;
        }

        public ServiceBinding build() {
            return new ServiceBinding(new ServiceDescriptorInfo(serviceName), new HashMap<>(methods));
        }
    }
}
