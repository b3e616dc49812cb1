package unnamed;

import android.content.Context;
import android.hardware.usb.UsbManager;

/**
 * Builds a new DeviceConnectionManager on every get(), resolving every dependency again for each
 * call.
 */
public final class DeviceConnectionManagerFactory implements ControllerProvider {
    private final ContextProvider contextProvider;
    private final ContextProvider usbManagerProvider;
    private final ContextProvider crashStreamFactoryProvider;
    private final ContextProvider dcsFactoryProvider;
    private final ContextProvider connectivityFactoryProvider;
    private final ContextProvider usbFactoryProvider;
    private final ContextProvider metricsFactoryProvider;
    private final ContextProvider dcsConfigFactoryProvider;
    private final ContextProvider powerFactoryProvider;
    private final ContextProvider dockAuthenticatorProvider;
    private final ContextProvider executorProvider;
    private final ContextProvider networkMonitorProvider;
    private final ContextProvider deviceCacheProvider;

    public DeviceConnectionManagerFactory(ContextProvider contextProvider, ContextProvider usbManagerProvider, ContextProvider crashStreamFactoryProvider, ContextProvider dcsFactoryProvider, ContextProvider connectivityFactoryProvider, ContextProvider usbFactoryProvider, ContextProvider metricsFactoryProvider, ContextProvider dcsConfigFactoryProvider, ContextProvider powerFactoryProvider, ContextProvider dockAuthenticatorProvider, ContextProvider executorProvider, ContextProvider networkMonitorProvider, ContextProvider deviceCacheProvider) {
        this.contextProvider = contextProvider;
        this.usbManagerProvider = usbManagerProvider;
        this.crashStreamFactoryProvider = crashStreamFactoryProvider;
        this.dcsFactoryProvider = dcsFactoryProvider;
        this.connectivityFactoryProvider = connectivityFactoryProvider;
        this.usbFactoryProvider = usbFactoryProvider;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.dcsConfigFactoryProvider = dcsConfigFactoryProvider;
        this.powerFactoryProvider = powerFactoryProvider;
        this.dockAuthenticatorProvider = dockAuthenticatorProvider;
        this.executorProvider = executorProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.deviceCacheProvider = deviceCacheProvider;
    }

    @Override
    public final DeviceConnectionManager get() {
        Context context = ((ContextSupplier) this.contextProvider).get();
        // The background executor comes from SwitchProvider, not from an injected provider.
        BackgroundExecutor backgroundExecutor = SwitchProvider.backgroundExecutor();
        UsbManager manager = (UsbManager) this.usbManagerProvider.get();
        // These providers are read through their instance field and cast to ComponentHolder only
        // when the manager is constructed. A wrong type fails there with ClassCastException.
        Object crashStreamFactory = ((InstanceProvider) this.crashStreamFactoryProvider).instance;
        Object dcsFactory = ((InstanceProvider) this.dcsFactoryProvider).instance;
        Object connectivityFactory = ((InstanceProvider) this.connectivityFactoryProvider).instance;
        ComponentHolder usbFactory = (ComponentHolder) ((InstanceProvider) this.usbFactoryProvider).instance;
        Object metricsFactory = ((InstanceProvider) this.metricsFactoryProvider).instance;
        Object dcsConfigFactory = ((InstanceProvider) this.dcsConfigFactoryProvider).instance;
        Object powerFactory = ((InstanceProvider) this.powerFactoryProvider).instance;
        TaskExecutor taskExecutor = (TaskExecutor) this.executorProvider.get();
        // Every manager gets its own authenticator from DockAuthenticator.create().
        DockAuthenticator dockAuthenticator = DockAuthenticator.create();
        NetworkMonitor networkMonitor = ((NetworkMonitorFactory) this.networkMonitorProvider).get();
        // The device cache comes from its provider, so whether managers share one cache depends on
        // that provider.
        DeviceCache deviceCache = (DeviceCache) this.deviceCacheProvider.get();
        return new DeviceConnectionManager(context, backgroundExecutor, manager,
                (ComponentHolder) crashStreamFactory,
                (ComponentHolder) dcsFactory,
                (ComponentHolder) connectivityFactory,
                usbFactory,
                (ComponentHolder) metricsFactory,
                (ComponentHolder) dcsConfigFactory,
                (ComponentHolder) powerFactory,
                taskExecutor, dockAuthenticator, networkMonitor, deviceCache);
    }
}
