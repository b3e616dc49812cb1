/*
 * Dependency graph for the application. The constructor creates every provider in dependency order
 * and wraps in DoubleCheck.provider those that must hand out one shared instance. Two executor
 * chains, lightweight and background, are built from the same scheduler, thread-count and settings
 * providers; they differ in priority provider, pool factory and index. The logging, USB,
 * notification, volume and settings objects hang off the application-context provider. Other
 * classes reach the graph through the public provider fields, through inject(StartReceiver), and
 * through the service and retained builders, which all wrap this same instance.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.StartReceiver;

import com.google.common.collect.ImmutableSet;
import java.util.Set;

import javax.inject.Provider;

public final class DockManagerComponent implements StartReceiverInjector, ComponentEntryPoint, FragmentGetContextFixEntryPoint, ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, GeneratedComponent {
  public ApplicationContextModule applicationContextModule;
  
  /**
   * Points back to this instance and is passed to each new ServiceComponentBuilder and
   * RetainedComponent.
   */
  private DockManagerComponent component;
  
  private Provider lightweightPriorityProvider;
  
  private Provider decoratorSettingsProvider;
  
  private Provider executorDecoratorProvider;
  
  private Provider schedulerExecutorProvider;
  
  private Provider threadSettingsProvider;
  
  private Provider processorThreadCountProvider;
  
  private Provider coreThreadCountProvider;
  
  private Provider lightweightSettingsProvider;
  
  private Provider backgroundSettingsProvider;
  
  private Provider extraSettingsProvider;
  
  private Provider poolDecoratorProvider;
  
  private Provider backgroundPoolSizeProvider;
  
  private Provider lightweightPoolSizeProvider;
  
  private Provider lightweightPoolProvider;
  
  private Provider listeningSettingsProvider;
  
  private Provider lightweightListeningProvider;
  
  private Provider executorSettingsProvider;
  
  public Provider lightweightExecutorProvider;
  
  private Provider logRewindBackendProvider;
  
  public Provider logRewindHandleProvider;
  
  public Provider applicationContextProvider;
  
  private Provider volumeControllerProvider;
  
  public Provider volumeReceiverProvider;
  
  public Provider usbManagerProvider;
  
  private Provider usbPortProvider;
  
  private Provider notificationManagerProvider;
  
  public Provider portManagerProvider;
  
  private Provider deviceCacheFactory;
  
  public Provider deviceCacheProvider;
  
  public Provider dockSettingsManagerProvider;
  
  public Provider serviceChannelProvider;
  
  private Provider backgroundPriorityProvider;
  
  private Provider backgroundPoolProvider;
  
  private Provider backgroundListeningSettingsProvider;
  
  private Provider backgroundListeningProvider;
  
  public Provider backgroundExecutorProvider;
  
  public Provider backgroundMarkerProvider;
  
  public Provider callerPolicyProvider;
  
  private Provider crashUploaderProvider;
  
  public Provider exchangeOwnerProvider;
  
  public Provider backgroundSchedulerProvider;
  
  public Provider logRewindManagerProvider;
  
  public Provider updateSourceProvider;
  
  @Override
  public final Set getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }
  
  @Override
  public final void inject(StartReceiver receiver) {
    // The receiver gets its two fields from portManagerProvider and deviceCacheProvider, so both
    // casts must match what those providers yield.
    receiver.portManager = (PortManager)this.portManagerProvider.get();
    receiver.deviceCache = (DeviceCache)this.deviceCacheProvider.get();
  }
  
  /**
   * Fields are assigned so that each provider exists before it is passed to another provider's
   * constructor; moving a line earlier can hand a still-null field to a factory.
   */
  public DockManagerComponent(ApplicationContextModule applicationContextModule) {
    this.component = this;
    this.applicationContextModule = applicationContextModule;
    // DoubleCheck.provider caches the result of the first get(), so each wrapped provider hands
    // out a single instance. Providers that are not wrapped give no such guarantee.
    this.lightweightPriorityProvider = DoubleCheck.provider(new SwitchProvider(20));
    // decoratorSettingsProvider, threadSettingsProvider, listeningSettingsProvider and
    // backgroundListeningSettingsProvider are all the same SharedInstanceFactory.INSTANCE.
    this.decoratorSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.executorDecoratorProvider = new WrappingFactory(this.decoratorSettingsProvider);
    // The int passed to SystemServiceProvider selects what it builds; this one class is used here
    // with indexes 0 to 6 and different inputs.
    this.schedulerExecutorProvider = DoubleCheck.provider(new SystemServiceProvider(this.executorDecoratorProvider, 5));
    this.threadSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.processorThreadCountProvider = new AuthProviderFactory(AuthSourceFactory.INSTANCE);
    this.coreThreadCountProvider = new CloudTransportFactory(this.threadSettingsProvider, this.processorThreadCountProvider, this.schedulerExecutorProvider);
    // lightweightSettingsProvider, backgroundSettingsProvider and extraSettingsProvider are aliases
    // of threadSettingsProvider, so CloudConnectionFactory receives one instance three times.
    this.lightweightSettingsProvider = this.threadSettingsProvider;
    this.backgroundSettingsProvider = this.lightweightSettingsProvider;
    this.extraSettingsProvider = this.backgroundSettingsProvider;
    this.poolDecoratorProvider = DoubleCheck.provider(new SystemServiceProvider(this.schedulerExecutorProvider, 6));
    // Both pool-size providers start from AbsentOptionalProvider.INSTANCE, and the lightweight one
    // also takes the background one as an input.
    this.backgroundPoolSizeProvider = new DeviceIdFactory(AbsentOptionalProvider.INSTANCE);
    this.lightweightPoolSizeProvider = new ThreadCountFactory(AbsentOptionalProvider.INSTANCE, this.backgroundPoolSizeProvider);
    // The single lightweight pool, built from eight inputs, is the root of the lightweight
    // executor chain.
    this.lightweightPoolProvider = DoubleCheck.provider(new CloudConnectionFactory(this.lightweightPriorityProvider, this.schedulerExecutorProvider, this.coreThreadCountProvider, this.lightweightSettingsProvider, this.backgroundSettingsProvider, this.extraSettingsProvider, this.poolDecoratorProvider, this.lightweightPoolSizeProvider));
    this.listeningSettingsProvider = SharedInstanceFactory.INSTANCE;
    // IndexedFactory takes index 0 here and 1 in the background chain, which tells the two
    // listening wrappers apart.
    this.lightweightListeningProvider = new IndexedFactory(this.lightweightPoolProvider, this.listeningSettingsProvider, 0);
    // executorSettingsProvider aliases listeningSettingsProvider and is shared by
    // lightweightExecutorProvider and backgroundExecutorProvider.
    this.executorSettingsProvider = this.listeningSettingsProvider;
    // The lightweight executor feeds the log rewind backend, exchangeOwnerProvider and the
    // settings view model factory.
    this.lightweightExecutorProvider = DoubleCheck.provider(new CompositeFactory(this.lightweightListeningProvider, this.executorSettingsProvider, this.executorDecoratorProvider, 2));
    this.logRewindBackendProvider = DoubleCheck.provider(new SystemServiceProvider(DockServiceComponent.ordered(this.lightweightExecutorProvider), 2));
    // This is the handle that ComponentApplication adds as the second part of the logger backend.
    this.logRewindHandleProvider = DoubleCheck.provider(new SystemServiceProvider(this.logRewindBackendProvider, 3));
    // applicationContextProvider wraps applicationContextModule, so that must be assigned before
    // this line. Every context-based provider below depends on it.
    this.applicationContextProvider = new ApplicationContextModule_ProvideContextFactory(this.applicationContextModule);
    this.volumeControllerProvider = new VolumeControllerFactory(this.applicationContextProvider);
    // volumeReceiverProvider and exchangeOwnerProvider both use DockViewModelFactory and are told
    // apart only by the int argument.
    this.volumeReceiverProvider = DoubleCheck.provider(new DockViewModelFactory(this.applicationContextProvider, this.volumeControllerProvider, 2));
    this.usbManagerProvider = DoubleCheck.provider(new SystemServiceProvider(this.applicationContextProvider, 0));
    this.usbPortProvider = new UsbPortProvider(this.usbManagerProvider);
    this.notificationManagerProvider = new NotificationManagerProvider(this.applicationContextProvider);
    // Wrapped in DoubleCheck, so every StartReceiver injected through inject gets the same port
    // manager.
    this.portManagerProvider = DoubleCheck.provider(new CompositeFactory(this.applicationContextProvider, this.usbPortProvider, this.notificationManagerProvider, 1, null));
    // deviceCacheFactory and usbPortProvider both read usbManagerProvider, so they share one
    // underlying provider.
    this.deviceCacheFactory = new SystemServiceProvider(this.usbManagerProvider, 1);
    // Likewise, every injected StartReceiver gets the same device cache.
    this.deviceCacheProvider = DoubleCheck.provider(this.deviceCacheFactory);
    this.dockSettingsManagerProvider = DoubleCheck.provider(new SystemServiceProvider(this.applicationContextProvider, 4));
    // Not wrapped in DoubleCheck, so each get() builds a new channel.
    this.serviceChannelProvider = new CloudServiceProvider(this.applicationContextProvider);
    // The background chain mirrors the lightweight one and shares schedulerExecutorProvider and
    // coreThreadCountProvider, but uses SwitchProvider index 19 and an ObserverFactory pool.
    this.backgroundPriorityProvider = DoubleCheck.provider(new SwitchProvider(19));
    this.backgroundPoolProvider = DoubleCheck.provider(new ObserverFactory(this.backgroundPriorityProvider, this.schedulerExecutorProvider, this.coreThreadCountProvider, this.backgroundSettingsProvider, this.backgroundPoolSizeProvider));
    this.backgroundListeningSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.backgroundListeningProvider = new IndexedFactory(this.backgroundPoolProvider, this.backgroundListeningSettingsProvider, 1);
    // CompositeFactory takes index 0 here, 2 for the lightweight executor and 1 for the port
    // manager.
    this.backgroundExecutorProvider = DoubleCheck.provider(new CompositeFactory(this.backgroundListeningProvider, this.executorSettingsProvider, this.executorDecoratorProvider, 0));
    this.backgroundMarkerProvider = DoubleCheck.provider(BackgroundExecutors.backgroundExecutor);
    this.callerPolicyProvider = new DockStatusProviderFactory(this.applicationContextProvider);
    this.crashUploaderProvider = new CrashUploaderFactory(this.backgroundExecutorProvider);
    this.exchangeOwnerProvider = DoubleCheck.provider(new DockViewModelFactory(this.lightweightExecutorProvider, this.crashUploaderProvider, 1, null));
    this.backgroundSchedulerProvider = new ProviderWrapper(this.backgroundExecutorProvider);
    // SwitchProvider gets no input other than its index, so index 16 alone decides what it yields.
    this.logRewindManagerProvider = DoubleCheck.provider(new SwitchProvider(16));
    this.updateSourceProvider = new ConnectionProvider(this.applicationContextProvider, this.backgroundExecutorProvider);
  }
  
  /**
   * This constructor leaves every provider null. inject and the public providers only work on an
   * instance built with the ApplicationContextModule constructor.
   */
  public DockManagerComponent() {}
  
  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    // Each call wraps the same component in a new ServiceComponentBuilder; no wrapper is cached.
    return new ServiceComponentBuilder(this.component);
  }
  
  @Override
  public final void c() {}
  
  @Override
  public final RetainedComponent retainedComponent() {
    // Each call returns a new activity-level component around this same component.
    return new RetainedComponent(this.component);
  }
}
