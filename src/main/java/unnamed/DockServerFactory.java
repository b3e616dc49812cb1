/*
 * Builds and starts the in-process binder gRPC server that serves the dock manager service. get
 * resolves the context, binder receiver, service implementation and security policy, and registers
 * the service definition under its descriptor name. It then marks the builder as used, adds a
 * binder transport filter and collects stream tracer factories. Finally it creates a BinderServer
 * at the service component's address and starts a ServerImpl over it. The started server is
 * returned, and an IOException is rethrown as an AssertionError.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.base.Preconditions;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import javax.inject.Provider;

public final class DockServerFactory implements Factory {
    private final Provider contextProvider;
    private final Provider binderReceiverProvider;
    private final Provider dockServiceProvider;
    private final Provider securityPolicyProvider;


    @Override
    public final Object get() {
        // The providers are cast to concrete factory types, so wiring any other Provider into
        // these slots fails with ClassCastException.
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        IBinderReceiver serviceBinder = (IBinderReceiver) this.binderReceiverProvider.get();
        BindableService dockService = (DockManagerGrpcService) this.dockServiceProvider.get();
        ServerSecurityPolicy policy = ((DockServiceRegistryFactory) this.securityPolicyProvider).get();
        try {
            // The address is that of the local DockManagerAndroidService component in this app,
            // tying the server to that service.
            AndroidComponentAddress address = AndroidComponentAddress.forLocalComponent(context, DockManagerAndroidService.class);
            BinderServerBuilder serverBuilder = new BinderServerBuilder(address, serviceBinder);
            serverBuilder.securityPolicy = policy;
            ServerImplBuilder instanceBuilder = serverBuilder.instanceBuilder;
            dockService.getClass();
            ServerServiceDefinition serviceDefinition = dockService.bindService();
            // Registration writes straight into the registry's backing HashMap keyed by service
            // name, so a second definition with the same name would replace the first.
            Object registryServices = instanceBuilder.serviceRegistry.instance;
            String serviceName = serviceDefinition.descriptor.name;
            ((HashMap) registryServices).put(serviceName, serviceDefinition);
            // Checked after registration and before any transport exists; a builder that has
            // already built a server throws IllegalStateException here.
            Preconditions.checkState(!serverBuilder.built, "BinderServerBuilder can only be used to build one server instance.");
            serverBuilder.built = true;
            // Added to the builder's transport filters, which are part of the config the
            // ServerImpl is later built from.
            BinderTransportFilter transportFilter = new BinderTransportFilter();
            serverBuilder.instanceBuilder.transportFilters.add(transportFilter);
            ServerImplBuilder config = serverBuilder.instanceBuilder;
            ServerFactoryParams factoryParams = config.serverFactory;
            // Tracer factories are collected in a fixed order: stats first, then tracing, then
            // those already configured on the builder.
            ArrayList list = new ArrayList<>();
            ServerStreamTracerFactory tracingFactory = null;
            // Optional stats and tracing factories are loaded reflectively when enabled.
            if (config.statsEnabled) {
                ServerStreamTracerFactory statsFactory;
                try {
                    Method declaredMethod = Class.forName("")
                            .getDeclaredMethod("getServerStreamTracerFactory", boolean.class, boolean.class,
                            boolean.class);
                    Object[] args = new Object[3];
                    args[0] = true;
                    args[1] = true;
                    args[2] = false;
                    // The target method is static, so invoke gets null as its receiver.
                    statsFactory = (ServerStreamTracerFactory) declaredMethod.invoke(null, args);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                        | InvocationTargetException e) {
                    ServerImplBuilder.logger.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder",
                            "getTracerFactories", "Unable to apply census stats", e);
                    // Any reflective failure is logged at FINE and leaves stats out, so server
                    // creation goes on without it.
                    statsFactory = null;
                }
                if (statsFactory != null) {
                    list.add(statsFactory);
                }
            }
            if (config.tracingEnabled) {
                try {
                    tracingFactory = (ServerStreamTracerFactory) Class.forName("").getDeclaredMethod("getServerStreamTracerFactory")
                            .invoke(null);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                        | InvocationTargetException e) {
                    // As with stats, a failure is logged and tracingFactory stays null, so nothing
                    // is added.
                    ServerImplBuilder.logger.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder",
                            "getTracerFactories", "Unable to apply census stats", e);
                }
                if (tracingFactory != null) {
                    list.add(tracingFactory);
                }
            }
            list.addAll(config.tracerFactories);
            // Trimmed and wrapped as unmodifiable, so the transport server gets a fixed, read-only
            // list.
            list.trimToSize();
            List tracerFactories = Collections.unmodifiableList(list);
            // Address, receiver and builder settings are read back from the server factory
            // parameters, not from the local variables above.
            BinderServerBuilder setup = factoryParams.serverBuilder;
            AndroidComponentAddress listenAddress = factoryParams.address;
            IBinderReceiver receiver = factoryParams.binderReceiver;
            FixedObjectPool executorPool = setup.executorPool;
            ServerSecurityPolicy securityPolicy = setup.securityPolicy;
            InboundParcelablePolicy inboundPolicy = setup.inboundPolicy;
            BinderServer transportServer = new BinderServer(listenAddress, executorPool,
                    tracerFactories, securityPolicy, inboundPolicy);
            // The receiver is given the transport's host binder before the server starts, so
            // anyone reading the receiver gets that binder.
            receiver.binder = transportServer.hostBinder;
            ServerContext rootContext = ServerContext.ROOT;
            ServerImpl server = new ServerImpl(config, transportServer, rootContext);
            // Starting happens under the server lock; the two checks reject a server that is
            // already started or shutting down with IllegalStateException.
            synchronized (server.lock) {
                Preconditions.checkState(!server.started, "Already started");
                Preconditions.checkState(!server.shutdown, "Shutting down");
                ServerListenerImpl listener = new ServerListenerImpl(server);
                server.transportServer.start(listener);
                // The executor is taken from the pool only after the transport has started;
                // getClass() throws NullPointerException if the pool yields null.
                Object executor = server.executorPool.acquire();
                executor.getClass();
                server.executor = (Executor) executor;
                server.started = true;
                return server;
            }
        } catch (IOException e) {
            // An IOException from binding or starting is rethrown as an AssertionError, so callers
            // see an Error, not a checked exception.
            throw new AssertionError("Unable to bind the GRPC server.", e);
        }
    }

    /**
     * Only stores the four providers; nothing is resolved until get, and each get call builds and
     * starts a new server.
     */
    public DockServerFactory(
            Provider contextProvider,
            Provider binderReceiverProvider,
            Provider dockServiceProvider,
            Provider securityPolicyProvider
    ) {
        this.contextProvider = contextProvider;
        this.binderReceiverProvider = binderReceiverProvider;
        this.dockServiceProvider = dockServiceProvider;
        this.securityPolicyProvider = securityPolicyProvider;
    }
}
