package unnamed;

import com.google.android.apps.nest.dockmanager.app.StartReceiver;

import java.util.Set;

/**
 * Root object graph. The constructor builds every provider exactly once, and the getters and
 * inject(StartReceiver) then read those fields.
 */
public final class DockManagerComponent implements StartReceiverInjector, ComponentEntryPoint, cen, cew, cff, cfl {
  public ConfigCacheHolder applicationContextModule;
  
  private DockManagerComponent component;
  
  private ContextProvider lightweightPriorityProvider;
  
  private ContextProvider decoratorSettingsProvider;
  
  private ContextProvider executorDecoratorProvider;
  
  private ContextProvider schedulerExecutorProvider;
  
  private ContextProvider threadSettingsProvider;
  
  private ContextProvider processorThreadCountProvider;
  
  private ContextProvider coreThreadCountProvider;
  
  private ContextProvider lightweightSettingsProvider;
  
  private ContextProvider backgroundSettingsProvider;
  
  private ContextProvider extraSettingsProvider;
  
  private ContextProvider poolDecoratorProvider;
  
  private ContextProvider backgroundPoolSizeProvider;
  
  private ContextProvider lightweightPoolSizeProvider;
  
  private ContextProvider lightweightPoolProvider;
  
  private ContextProvider listeningSettingsProvider;
  
  private ContextProvider lightweightListeningProvider;
  
  private ContextProvider executorSettingsProvider;
  
  public ContextProvider lightweightExecutorProvider;
  
  private ContextProvider logRewindBackendProvider;
  
  public ContextProvider logRewindHandleProvider;
  
  public ContextProvider applicationContextProvider;
  
  private ContextProvider volumeControllerProvider;
  
  public ContextProvider volumeReceiverProvider;
  
  public ContextProvider usbManagerProvider;
  
  private ContextProvider usbPortProvider;
  
  private ContextProvider notificationManagerProvider;
  
  public ContextProvider portManagerProvider;
  
  private ContextProvider deviceCacheFactory;
  
  public ContextProvider deviceCacheProvider;
  
  public ContextProvider dockSettingsManagerProvider;
  
  public ContextProvider serviceChannelProvider;
  
  private ContextProvider backgroundPriorityProvider;
  
  private ContextProvider backgroundPoolProvider;
  
  private ContextProvider backgroundListeningSettingsProvider;
  
  private ContextProvider backgroundListeningProvider;
  
  public ContextProvider backgroundExecutorProvider;
  
  public ContextProvider backgroundMarkerProvider;
  
  public ContextProvider callerPolicyProvider;
  
  private ContextProvider crashUploaderProvider;
  
  public ContextProvider exchangeOwnerProvider;
  
  public ContextProvider backgroundSchedulerProvider;
  
  public ContextProvider logRewindManagerProvider;
  
  public ContextProvider updateSourceProvider;
  
  @Override
  public final Set a() {
    return boq.a;
  }
  
  @Override
  public final void inject(StartReceiver receiver) {
    // The receiver gets its two fields from portManagerProvider and deviceCacheProvider, so both
    // casts must match what those providers yield.
    receiver.portManager = (PortManager)this.portManagerProvider.b();
    receiver.deviceCache = (DeviceCache)this.deviceCacheProvider.b();
  }
  
  /**
   * Providers are built in dependency order, because each one takes only fields already assigned
   * above it. Moving a line above one of its inputs passes null to it.
   */
  public DockManagerComponent(ConfigCacheHolder applicationContextModule) {
    this.component = this;
    this.applicationContextModule = applicationContextModule;
    this.lightweightPriorityProvider = cfp.a(new SwitchProvider(20));
    // decoratorSettingsProvider, threadSettingsProvider, listeningSettingsProvider and
    // backgroundListeningSettingsProvider are all the same SharedInstanceFactory.INSTANCE.
    this.decoratorSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.executorDecoratorProvider = new WrappingFactory(this.decoratorSettingsProvider);
    this.schedulerExecutorProvider = cfp.a(new SystemServiceProvider(this.executorDecoratorProvider, 5));
    this.threadSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.processorThreadCountProvider = new AuthProviderFactory(AuthSourceFactory.INSTANCE);
    this.coreThreadCountProvider = new CloudTransportFactory(this.threadSettingsProvider, this.processorThreadCountProvider, this.schedulerExecutorProvider);
    // lightweightSettingsProvider, backgroundSettingsProvider and extraSettingsProvider are aliases
    // of threadSettingsProvider, so CloudConnectionFactory receives one instance three times.
    this.lightweightSettingsProvider = this.threadSettingsProvider;
    this.backgroundSettingsProvider = this.lightweightSettingsProvider;
    this.extraSettingsProvider = this.backgroundSettingsProvider;
    this.poolDecoratorProvider = cfp.a(new SystemServiceProvider(this.schedulerExecutorProvider, 6));
    this.backgroundPoolSizeProvider = new DeviceIdFactory(cfs.a);
    this.lightweightPoolSizeProvider = new ThreadCountFactory(cfs.a, this.backgroundPoolSizeProvider);
    this.lightweightPoolProvider = cfp.a(new CloudConnectionFactory(this.lightweightPriorityProvider, this.schedulerExecutorProvider, this.coreThreadCountProvider, this.lightweightSettingsProvider, this.backgroundSettingsProvider, this.extraSettingsProvider, this.poolDecoratorProvider, this.lightweightPoolSizeProvider));
    this.listeningSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.lightweightListeningProvider = new IndexedFactory(this.lightweightPoolProvider, this.listeningSettingsProvider, 0);
    // executorSettingsProvider aliases listeningSettingsProvider and is shared by
    // lightweightExecutorProvider and backgroundExecutorProvider.
    this.executorSettingsProvider = this.listeningSettingsProvider;
    this.lightweightExecutorProvider = cfp.a(new CompositeFactory(this.lightweightListeningProvider, this.executorSettingsProvider, this.executorDecoratorProvider, 2));
    this.logRewindBackendProvider = cfp.a(new SystemServiceProvider(DockServiceComponent.ordered(this.lightweightExecutorProvider), 2));
    this.logRewindHandleProvider = cfp.a(new SystemServiceProvider(this.logRewindBackendProvider, 3));
    // applicationContextProvider wraps applicationContextModule, so that must be assigned before
    // this line. Every context-based provider below depends on it.
    this.applicationContextProvider = new ContextSupplier(this.applicationContextModule);
    this.volumeControllerProvider = new VolumeControllerFactory(this.applicationContextProvider);
    // volumeReceiverProvider and exchangeOwnerProvider both use DockViewModelFactory and are told
    // apart only by the int argument.
    this.volumeReceiverProvider = cfp.a(new DockViewModelFactory(this.applicationContextProvider, this.volumeControllerProvider, 2));
    this.usbManagerProvider = cfp.a(new SystemServiceProvider(this.applicationContextProvider, 0));
    this.usbPortProvider = new UsbPortProvider(this.usbManagerProvider);
    this.notificationManagerProvider = new NotificationManagerProvider(this.applicationContextProvider);
    this.portManagerProvider = cfp.a(new CompositeFactory(this.applicationContextProvider, this.usbPortProvider, this.notificationManagerProvider, 1, null));
    // deviceCacheFactory and usbPortProvider both read usbManagerProvider, so they share one
    // underlying provider.
    this.deviceCacheFactory = new SystemServiceProvider(this.usbManagerProvider, 1);
    this.deviceCacheProvider = cfp.a(this.deviceCacheFactory);
    this.dockSettingsManagerProvider = cfp.a(new SystemServiceProvider(this.applicationContextProvider, 4));
    this.serviceChannelProvider = new CloudServiceProvider(this.applicationContextProvider);
    this.backgroundPriorityProvider = cfp.a(new SwitchProvider(19));
    this.backgroundPoolProvider = cfp.a(new ObserverFactory(this.backgroundPriorityProvider, this.schedulerExecutorProvider, this.coreThreadCountProvider, this.backgroundSettingsProvider, this.backgroundPoolSizeProvider));
    this.backgroundListeningSettingsProvider = SharedInstanceFactory.INSTANCE;
    this.backgroundListeningProvider = new IndexedFactory(this.backgroundPoolProvider, this.backgroundListeningSettingsProvider, 1);
    this.backgroundExecutorProvider = cfp.a(new CompositeFactory(this.backgroundListeningProvider, this.executorSettingsProvider, this.executorDecoratorProvider, 0));
    this.backgroundMarkerProvider = cfp.a(BackgroundExecutors.backgroundExecutor);
    this.callerPolicyProvider = new DockStatusProviderFactory(this.applicationContextProvider);
    this.crashUploaderProvider = new CrashUploaderFactory(this.backgroundExecutorProvider);
    this.exchangeOwnerProvider = cfp.a(new DockViewModelFactory(this.lightweightExecutorProvider, this.crashUploaderProvider, 1, null));
    this.backgroundSchedulerProvider = new ProviderWrapper(this.backgroundExecutorProvider);
    this.logRewindManagerProvider = cfp.a(new SwitchProvider(16));
    this.updateSourceProvider = new ConnectionProvider(this.applicationContextProvider, this.backgroundExecutorProvider);
  }
  
  /**
   * This constructor leaves every provider null. inject and the public providers only work on an
   * instance built with the ConfigCacheHolder constructor.
   */
  public DockManagerComponent() {}
  
  @Override
  public final bgb d() {
    // Each call wraps the same component in a new bgb; no wrapper is cached.
    return new bgb(this.component);
  }
  
  @Override
  public final void c() {}
  
  @Override
  public final RetainedComponent e() {
    // Each call returns a new activity-level component around this same component.
    return new RetainedComponent(this.component);
  }
}
