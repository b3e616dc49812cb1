package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import javax.inject.Provider;

/** Generated service component of DockManagerAndroidService; its scoped providers live as long as the service. */
public final class DockServiceComponent implements GeneratedComponent {
  public final DockManagerComponent appComponent;
  public final Provider dockManagerProvider;
  public final Provider binderReceiverProvider;
  public final Provider serverProvider;
  public final Provider clientProvider;
  public final Provider sessionFactory;

  public DockServiceComponent(DockManagerComponent appComponent) {
    this.appComponent = appComponent;
    Provider context = appComponent.applicationContextProvider;
    Provider latencyTracker = DoubleCheck.provider(new Factory() {
      @Override
      public Object get() {
        return new LatencyTracker();
      }
    });
    Provider grpcImpl = new DockManagerGrpcImplFactory(appComponent.dockSettingsManagerProvider, ordered(appComponent.lightweightExecutorProvider), latencyTracker);
    this.dockManagerProvider = DoubleCheck.provider(new DockViewModelFactory(context, grpcImpl, 0));
    this.binderReceiverProvider = DoubleCheck.provider(new Factory() {
      @Override
      public Object get() {
        return new IBinderReceiver();
      }
    });
    this.serverProvider = DoubleCheck.provider(new DockServerFactory(context, binderReceiverProvider, dockManagerProvider,
        new DockServiceRegistryFactory(appComponent.callerPolicyProvider)));
    this.clientProvider = appComponent.serviceChannelProvider;
    Provider background = appComponent.backgroundExecutorProvider;
    Provider lightweight = appComponent.lightweightExecutorProvider;
    this.sessionFactory = new DeviceConnectionManagerFactory(context, appComponent.usbManagerProvider,
        holder(new ComponentBindings(background, appComponent.exchangeOwnerProvider)),
        holder(new ConnectionComponents(new MetricsUploaderProvider(background), ordered(background))),
        holder(new DcsBinding(context, new ExecutorProvider(lightweight), null, null, null)),
        holder(appComponent.logRewindManagerProvider),
        holder(new OtaManagerFactory(new ExecutorFactory(ordered(lightweight)), appComponent.dockSettingsManagerProvider, appComponent.updateSourceProvider)),
        holder(new DcsBinding(ordered(background), null, null, null, context)),
        holder(new ConnectionComponents(null, lightweight)),
        null, appComponent.backgroundSchedulerProvider, new NetworkMonitorFactory(context), appComponent.deviceCacheProvider);
  }

  /**
   * Each get() gives an executor over the pool that runs its tasks one at a time in the order they
   * are submitted: a dock stream handles a message only after the stream's setup and its earlier
   * messages, the gRPC service keeps its observers and dock state on one queue, and the log rewind
   * ring takes its records one at a time, oldest first.
   */
  static Provider ordered(Provider pool) {
    return new Factory() {
      @Override
      public Object get() {
        ListeningScheduledExecutorService executor = (ListeningScheduledExecutorService) pool.get();
        return new ListeningDecorator(executor, MoreExecutors.newSequentialExecutor(executor));
      }
    };
  }

  private static InstanceFactory holder(Object factory) {
    return new InstanceFactory(new ComponentHolder(factory));
  }
}
