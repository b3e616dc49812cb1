package unnamed;

import com.google.android.apps.nest.dockmanager.app.StartReceiver;

import java.util.Set;

/**
 * Root object graph. The constructor builds every provider exactly once, and the getters and
 * inject(StartReceiver) then read those fields.
 */
public final class DockManagerComponent implements StartReceiverInjector, ComponentEntryPoint, cen, cew, cff, cfl {
  public ConfigCacheHolder componentHolder;
  
  private DockManagerComponent component;
  
  private ContextProvider retryPolicy;
  
  private ContextProvider ioDispatcher;
  
  private ContextProvider wrappedIoDispatcher;
  
  private ContextProvider cloudProvider;
  
  private ContextProvider clockProvider;
  
  private ContextProvider authProvider;
  
  private ContextProvider cloudTransport;
  
  private ContextProvider timeProvider;
  
  private ContextProvider delayProvider;
  
  private ContextProvider schedulerProvider;
  
  private ContextProvider tokenProvider;
  
  private ContextProvider deviceIdProvider;
  
  private ContextProvider requestProvider;
  
  private ContextProvider cloudConnectionProvider;
  
  private ContextProvider loggerProvider;
  
  private ContextProvider stateProvider;
  
  private ContextProvider errorProvider;
  
  public ContextProvider settingsProvider;
  
  private ContextProvider settingsRepository;
  
  public ContextProvider settingsStore;
  
  public ContextProvider contextHolder;
  
  private ContextProvider serviceFactory;
  
  public ContextProvider serviceProvider;
  
  public ContextProvider channelProvider;
  
  private ContextProvider channelFactory;
  
  private ContextProvider channelOptions;
  
  public ContextProvider channelManager;
  
  private ContextProvider dockFactory;
  
  public ContextProvider dockProvider;
  
  public ContextProvider receiverProvider;
  
  public ContextProvider androidServiceProvider;
  
  private ContextProvider observerFactory;
  
  private ContextProvider observerProvider;
  
  private ContextProvider reporterProvider;
  
  private ContextProvider reporterFactory;
  
  public ContextProvider reporterBinding;
  
  public ContextProvider appStateProvider;
  
  public ContextProvider notifierProvider;
  
  private ContextProvider crashUploaderProvider;
  
  public ContextProvider viewModelProvider;
  
  public ContextProvider workerFactory;
  
  public ContextProvider pingProvider;
  
  public ContextProvider syncProvider;
  
  @Override
  public final Set a() {
    return boq.a;
  }
  
  @Override
  public final void inject(StartReceiver receiver) {
    // The receiver gets its two fields from channelManager and dockProvider, so both casts must
    // match what those providers yield.
    receiver.portManager = (PortManager)this.channelManager.b();
    receiver.dockStateUpdater = (DeviceCache)this.dockProvider.b();
  }
  
  /**
   * Providers are built in dependency order, because each one takes only fields already assigned
   * above it. Moving a line above one of its inputs passes null to it.
   */
  public DockManagerComponent(ConfigCacheHolder componentHolder) {
    this.component = this;
    this.componentHolder = componentHolder;
    this.retryPolicy = cfp.a(new SwitchProvider(20));
    // ioDispatcher, clockProvider, loggerProvider and reporterProvider are all the same
    // SharedInstanceFactory.INSTANCE.
    this.ioDispatcher = SharedInstanceFactory.INSTANCE;
    this.wrappedIoDispatcher = (ContextProvider)new WrappingFactory(this.ioDispatcher);
    this.cloudProvider = cfp.a(new SystemServiceProvider(this.wrappedIoDispatcher, 5));
    this.clockProvider = SharedInstanceFactory.INSTANCE;
    ProcessorCountFactory authSource = AuthSourceFactory.INSTANCE;
    this.authProvider = (ContextProvider)new AuthProviderFactory(authSource);
    this.cloudTransport = (ContextProvider)new CloudTransportFactory(this.clockProvider, this.authProvider, this.cloudProvider);
    // timeProvider, delayProvider and schedulerProvider are aliases of clockProvider, so
    // CloudConnectionFactory receives one instance three times.
    this.timeProvider = this.clockProvider;
    this.delayProvider = this.timeProvider;
    this.schedulerProvider = this.delayProvider;
    this.tokenProvider = cfp.a(new SystemServiceProvider(this.cloudProvider, 6));
    // emptyProvider is read from cfs.a here and again below; both reads give the same static
    // field.
    ContextProvider emptyProvider = cfs.a;
    this.deviceIdProvider = (ContextProvider)new DeviceIdFactory(emptyProvider);
    emptyProvider = cfs.a;
    this.requestProvider = (ContextProvider)new ThreadCountFactory(emptyProvider, this.deviceIdProvider);
    this.cloudConnectionProvider = cfp.a(new CloudConnectionFactory(this.retryPolicy, this.cloudProvider, this.cloudTransport, this.timeProvider, this.delayProvider, this.schedulerProvider, this.tokenProvider, this.requestProvider));
    this.loggerProvider = SharedInstanceFactory.INSTANCE;
    this.stateProvider = (ContextProvider)new IndexedFactory(this.cloudConnectionProvider, this.loggerProvider, 0);
    // errorProvider aliases loggerProvider and is shared by settingsProvider and reporterBinding.
    this.errorProvider = this.loggerProvider;
    this.settingsProvider = cfp.a(new CompositeFactory(this.stateProvider, this.errorProvider, this.wrappedIoDispatcher, 2));
    this.settingsRepository = cfp.a(new SystemServiceProvider(DockServiceComponent.ordered(this.settingsProvider), 2));
    this.settingsStore = cfp.a(new SystemServiceProvider(this.settingsRepository, 3));
    // contextHolder wraps componentHolder, so componentHolder must be assigned before this line.
    // Every context-based provider below depends on it.
    this.contextHolder = (ContextProvider)new ContextSupplier(this.componentHolder);
    this.serviceFactory = (ContextProvider)new VolumeControllerFactory(this.contextHolder);
    // serviceProvider and viewModelProvider both use DockViewModelFactory and are told apart only
    // by the int argument.
    this.serviceProvider = cfp.a(new DockViewModelFactory(this.contextHolder, this.serviceFactory, 2));
    this.channelProvider = cfp.a(new SystemServiceProvider(this.contextHolder, 0));
    this.channelFactory = (ContextProvider)new UsbPortProvider(this.channelProvider);
    this.channelOptions = (ContextProvider)new NotificationManagerProvider(this.contextHolder);
    this.channelManager = cfp.a(new CompositeFactory(this.contextHolder, this.channelFactory, this.channelOptions, 1, null));
    // dockFactory and channelFactory both read channelProvider, so they share one underlying
    // provider.
    this.dockFactory = (ContextProvider)new SystemServiceProvider(this.channelProvider, 1);
    this.dockProvider = cfp.a(this.dockFactory);
    this.receiverProvider = cfp.a(new SystemServiceProvider(this.contextHolder, 4));
    this.androidServiceProvider = (ContextProvider)new CloudServiceProvider(this.contextHolder);
    this.observerFactory = cfp.a(new SwitchProvider(19));
    this.observerProvider = cfp.a(new ObserverFactory(this.observerFactory, this.cloudProvider, this.cloudTransport, this.delayProvider, this.deviceIdProvider));
    this.reporterProvider = SharedInstanceFactory.INSTANCE;
    this.reporterFactory = (ContextProvider)new IndexedFactory(this.observerProvider, this.reporterProvider, 1);
    this.reporterBinding = cfp.a(new CompositeFactory(this.reporterFactory, this.errorProvider, this.wrappedIoDispatcher, 0));
    this.appStateProvider = cfp.a(BackgroundExecutors.backgroundExecutor);
    this.notifierProvider = (ContextProvider)new DockStatusProviderFactory(this.contextHolder);
    this.crashUploaderProvider = (ContextProvider)new CrashUploaderFactory(this.reporterBinding);
    this.viewModelProvider = cfp.a(new DockViewModelFactory(this.settingsProvider, this.crashUploaderProvider, 1, null));
    this.workerFactory = (ContextProvider)new ProviderWrapper(this.reporterBinding);
    this.pingProvider = cfp.a(new SwitchProvider(16));
    this.syncProvider = (ContextProvider)new ConnectionProvider(this.contextHolder, this.reporterBinding);
  }
  
  /**
   * This constructor leaves every provider null. inject and the public providers only work on an
   * instance built with the holder constructor.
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
