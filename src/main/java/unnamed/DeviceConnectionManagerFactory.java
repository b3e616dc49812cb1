/*
 * Builds a fresh DeviceConnectionManager on every get() call from the providers it holds. Several
 * providers are cast to concrete classes and read directly rather than through get(), so the graph
 * must supply exactly those classes. The background executor and the authenticator come from the
 * static calls SwitchProvider.backgroundExecutor() and DockAuthenticator.create().
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import javax.inject.Provider;

public final class DeviceConnectionManagerFactory implements Factory {
    private final Provider contextProvider;
    private final Provider usbManagerProvider;
    private final Provider crashStreamFactoryProvider;
    private final Provider metricsFactoryProvider;
    private final Provider connectivityFactoryProvider;
    private final Provider eventLogFactoryProvider;
    private final Provider otaFactoryProvider;
    private final Provider dcsConfigFactoryProvider;
    private final Provider dockAdapterFactoryProvider;
    private final Provider dockAuthenticatorProvider;
    private final Provider executorProvider;
    private final Provider networkMonitorProvider;
    private final Provider deviceCacheProvider;

    public DeviceConnectionManagerFactory(Provider contextProvider, Provider usbManagerProvider, Provider crashStreamFactoryProvider, Provider metricsFactoryProvider, Provider connectivityFactoryProvider, Provider eventLogFactoryProvider, Provider otaFactoryProvider, Provider dcsConfigFactoryProvider, Provider dockAdapterFactoryProvider, Provider dockAuthenticatorProvider, Provider executorProvider, Provider networkMonitorProvider, Provider deviceCacheProvider) {
        this.contextProvider = contextProvider;
        this.usbManagerProvider = usbManagerProvider;
        this.crashStreamFactoryProvider = crashStreamFactoryProvider;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.connectivityFactoryProvider = connectivityFactoryProvider;
        this.eventLogFactoryProvider = eventLogFactoryProvider;
        this.otaFactoryProvider = otaFactoryProvider;
        this.dcsConfigFactoryProvider = dcsConfigFactoryProvider;
        this.dockAdapterFactoryProvider = dockAdapterFactoryProvider;
        this.dockAuthenticatorProvider = dockAuthenticatorProvider;
        this.executorProvider = executorProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.deviceCacheProvider = deviceCacheProvider;
    }

    @Override
    public final DeviceConnectionManager get() {
        // Requires contextProvider to be ApplicationContextModule_ProvideContextFactory; any other
        // Provider fails here with ClassCastException.
        Context context = ((ApplicationContextModule_ProvideContextFactory) this.contextProvider).get();
        ListeningScheduledExecutorService backgroundExecutor = SwitchProvider.backgroundExecutor();
        // Read through the plain Provider interface, as are the task executor and the device cache
        // below; the rest depend on concrete provider classes.
        UsbManager usbManager = (UsbManager) this.usbManagerProvider.get();
        // The seven component holders are read from InstanceFactory.instance. Each of those
        // providers must therefore be an InstanceFactory holding a ComponentHolder, and a wrong
        // type fails at the cast.
        Object crashStreamFactory = ((InstanceFactory) this.crashStreamFactoryProvider).instance;
        Object metricsFactory = ((InstanceFactory) this.metricsFactoryProvider).instance;
        Object connectivityFactory = ((InstanceFactory) this.connectivityFactoryProvider).instance;
        ComponentHolder eventLogFactory = (ComponentHolder) ((InstanceFactory) this.eventLogFactoryProvider).instance;
        Object otaFactory = ((InstanceFactory) this.otaFactoryProvider).instance;
        Object dcsConfigFactory = ((InstanceFactory) this.dcsConfigFactoryProvider).instance;
        Object dockAdapterFactory = ((InstanceFactory) this.dockAdapterFactoryProvider).instance;
        // This becomes the manager's taskExecutor, which it decorates and tracks; the
        // SwitchProvider executor above becomes its backgroundExecutor.
        ListeningScheduledExecutorService taskExecutor = (ListeningScheduledExecutorService) this.executorProvider.get();
        // A new authenticator is created for each manager.
        DockAuthenticator dockAuthenticator = DockAuthenticator.create();
        // networkMonitorProvider must be a NetworkMonitorFactory, and its get() is called
        // directly.
        NetworkMonitor networkMonitor = ((NetworkMonitorFactory) this.networkMonitorProvider).get();
        DeviceCache deviceCache = (DeviceCache) this.deviceCacheProvider.get();
        // Both executors share one type, so swapping backgroundExecutor and taskExecutor here
        // would compile but would change which executor runs tracked work.
        return new DeviceConnectionManager(context, backgroundExecutor, usbManager,
                (ComponentHolder) crashStreamFactory,
                (ComponentHolder) metricsFactory,
                (ComponentHolder) connectivityFactory,
                eventLogFactory,
                (ComponentHolder) otaFactory,
                (ComponentHolder) dcsConfigFactory,
                (ComponentHolder) dockAdapterFactory,
                taskExecutor, dockAuthenticator, networkMonitor, deviceCache);
    }
}
