package unnamed;

import android.content.Context;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import java.time.Duration;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public final class DockServerFactory implements ControllerProvider {
    private final ContextProvider contextProvider;
    private final ContextProvider executorProvider;
    private final ContextProvider androidServiceProvider;
    private final ContextProvider settingsProvider;


    @Override
    public final Object get() {
        Context context = ((ContextSupplier) this.contextProvider).get();
        BinderReceiver serviceBinder = (BinderReceiver) this.executorProvider.get();
        Object service = this.androidServiceProvider.get();
        ServerSecurityPolicy registryFactory = ((DockServiceRegistryFactory) this.settingsProvider).get();
        BindableGrpcService dockService = (DockManagerGrpcService) service;
        Duration timeout = DefaultTimeouts.defaultTimeout;
        try {
            ComponentAddress address = ComponentAddress.forLocalComponent(context, DockManagerAndroidService.class);
            BinderServerSetup serverBuilder = new BinderServerSetup(address, serviceBinder);
            serverBuilder.securityPolicy = registryFactory;
            ServerInstanceBuilder instanceBuilder = serverBuilder.instanceBuilder;
            dockService.getClass();
            ServiceBinding serviceDefinition = dockService.bindService();
            Object registryServices = instanceBuilder.serviceRegistry.instance;
            String serviceName = ((ServiceDescriptorInfo) serviceDefinition.descriptor).name;
            ((HashMap) registryServices).put(serviceName, serviceDefinition);
            StateChecks.checkState(!serverBuilder.built, "BinderServerBuilder can only be used to build one server instance.");
            serverBuilder.built = true;
            BinderTransportFilter transportFilter = new BinderTransportFilter();
            serverBuilder.instanceBuilder.transportFilters.add(transportFilter);
            ServerInstanceBuilder config = serverBuilder.instanceBuilder;
            ServerFactoryParams factoryParams = config.serverFactory;
            ArrayList list = new ArrayList<>();
            TracerFactory tracingFactory = null;
            // Optional stats and tracing factories are loaded reflectively when enabled.
            if (config.statsEnabled) {
                TracerFactory statsFactory;
                try {
                    Method declaredMethod = Class.forName("")
                            .getDeclaredMethod("getServerStreamTracerFactory", boolean.class, boolean.class,
                            boolean.class);
                    Object[] args = new Object[3];
                    args[0] = true;
                    args[1] = true;
                    args[2] = false;
                    statsFactory = (TracerFactory) declaredMethod.invoke(null, args);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                        | InvocationTargetException e) {
                    ServerInstanceBuilder.logger.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder",
                            "getTracerFactories", "Unable to apply census stats", e);
                    statsFactory = null;
                }
                if (statsFactory != null) {
                    list.add(statsFactory);
                }
            }
            if (config.tracingEnabled) {
                try {
                    tracingFactory = (TracerFactory) Class.forName("").getDeclaredMethod("getServerStreamTracerFactory")
                            .invoke(null);
                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                        | InvocationTargetException e) {
                    ServerInstanceBuilder.logger.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder",
                            "getTracerFactories", "Unable to apply census stats", e);
                }
                if (tracingFactory != null) {
                    list.add(tracingFactory);
                }
            }
            list.addAll(config.tracerFactories);
            list.trimToSize();
            List tracerFactories = Collections.unmodifiableList(list);
            BinderServerSetup setup = factoryParams.serverBuilder;
            ComponentAddress listenAddress = factoryParams.address;
            BinderReceiver receiver = factoryParams.binderReceiver;
            FixedObjectHolder executorPool = setup.executorPool;
            ServerSecurityPolicy securityPolicy = setup.securityPolicy;
            InboundPolicy inboundPolicy = setup.inboundPolicy;
            BinderTransportServer transportServer = new BinderTransportServer(listenAddress, executorPool,
                    tracerFactories, securityPolicy, inboundPolicy);
            receiver.binder = transportServer.hostBinder;
            ServerContext rootContext = ServerContext.DEFAULT;
            ServerInstance server = new ServerInstance(config, transportServer, rootContext);
            synchronized (server.lock) {
                StateChecks.checkState(!server.started, "Already started");
                StateChecks.checkState(!server.shutdown, "Shutting down");
                ServerListenerImpl listener = new ServerListenerImpl(server);
                server.transportServer.start(listener);
                Object executor = server.executorPool.acquire();
                executor.getClass();
                server.executor = (Executor) executor;
                server.started = true;
                return server;
            }
        } catch (IOException e) {
            throw new AssertionError("Unable to bind the GRPC server.", e);
        }
    }

    public DockServerFactory(
            ContextProvider contextProvider,
            ContextProvider executorProvider,
            ContextProvider androidServiceProvider,
            ContextProvider settingsProvider
    ) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.androidServiceProvider = androidServiceProvider;
        this.settingsProvider = settingsProvider;
    }
}
