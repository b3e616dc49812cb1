// Stand-in for the gRPC runtime: ServerImpl (dispatch by full method name), plus the in-process server registry.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServerImpl {
    /** Server to client: reply bytes and the closing status. */
    public interface Sink {
        void message(byte[] bytes);

        void close(int code, String description);
    }

    /** Client to server: request bytes, half-close and cancel of one call. */
    public interface Stream {
        void message(byte[] bytes);

        void halfClose();

        void cancel();
    }

    private static final Map<String, ServerImpl> IN_PROCESS = new ConcurrentHashMap<>();

    public final Object lock = new Object();
    public boolean started;
    public boolean shutdown;
    public final BinderServer transportServer;
    public final FixedObjectPool executorPool;
    public Executor executor;
    private final HashMap<String, ServerServiceDefinition> registry;

    public ServerImpl(ServerImplBuilder builder, BinderServer transportServer, ServerContext context) {
        this.transportServer = transportServer;
        this.executorPool = builder.executorPool;
        this.registry = builder.serviceRegistry.instance;
    }

    /** Starts an in-process server for the services and registers it under target, for channels to that target. */
    public static ServerImpl registerInProcess(String target, ServerServiceDefinition... services) {
        ServerImplBuilder builder = new ServerImplBuilder();
        for (ServerServiceDefinition service : services) {
            builder.serviceRegistry.instance.put(service.descriptor.name, service);
        }
        ServerImpl server = new ServerImpl(builder, null, ServerContext.ROOT);
        server.executor = (Executor) server.executorPool.acquire();
        server.started = true;
        IN_PROCESS.put(target, server);
        return server;
    }

    public static ServerImpl lookupInProcess(String target) {
        return IN_PROCESS.get(target);
    }

    public void shutdown() {
        synchronized (lock) {
            shutdown = true;
        }
        IN_PROCESS.values().remove(this);
    }

    /** Starts the server side of a call to fullMethod; replies go to sink. */
    public Stream startCall(String fullMethod, Metadata headers, Sink sink) {
        Object[] entry = null;
        synchronized (lock) {
            if (!started || shutdown) {
                sink.close(StatusCode.UNAVAILABLE.ordinal(), "Server is not serving");
                return null;
            }
            String service = MethodDescriptor.serviceName(fullMethod);
            ServerServiceDefinition binding = service == null ? null : registry.get(service);
            if (binding != null) {
                entry = binding.methods.get(fullMethod);
            }
        }
        if (entry == null) {
            sink.close(StatusCode.UNIMPLEMENTED.ordinal(), "Method not found: " + fullMethod);
            return null;
        }
        return new ServerCallImpl((MethodDescriptor) entry[0], entry[1], sink, executor, headers);
    }
}
