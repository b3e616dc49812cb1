// Stand-in for the gRPC runtime: ServerImplBuilder.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServerImplBuilder {
    public static final Logger logger = Logger.getLogger(ServerImplBuilder.class.getName());

    /** The mutable service registry: service name to definition. */
    public static final class Registry {
        public final HashMap<String, ServerServiceDefinition> instance = new HashMap<>();
    }

    public final Registry serviceRegistry = new Registry();
    public final List transportFilters = new ArrayList();
    public ServerFactoryParams serverFactory;
    public boolean statsEnabled;
    public boolean tracingEnabled;
    public final List tracerFactories = new ArrayList();
    /**
     * gRPC defaults to a shared thread pool, but this default runs each task on the calling
     * thread.
     */
    public FixedObjectPool executorPool = new FixedObjectPool((Executor) Runnable::run);
}
