package unnamed;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import java.time.Duration;
import java.util.stream.Stream;

public class DockManagerServiceInjector extends LifecycleServiceBase implements ComponentManager {
    private volatile ServiceComponentHolder injector;
    private final Object lock = new Object(); // guards lazy creation of the injector
    private boolean initialized = false;

    @Override
    public final Object getComponent() {
        if (injector == null) {
            synchronized (lock) {
                if (injector == null) {
                    injector = new ServiceComponentHolder(this);
                }
            }
        }
        return injector.getComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            Object component = getComponent();
            DockManagerAndroidService service = (DockManagerAndroidService) this;
            DockServiceComponent serviceComponent = (DockServiceComponent) component;
            DockAppComponent appComponent = serviceComponent.appComponent;
            service.context = (Context) appComponent.applicationContextModule.instance;
            service.executor = (TaskExecutor) appComponent.executorProvider.get();
            service.backgroundExecutor = (TaskExecutor) serviceComponent.appComponent.backgroundExecutorProvider.get();
            service.dockStateSource = (DockStateSource) serviceComponent.appComponent.dockStateSourceProvider.get();
            ProfileRegistry profileRegistry = ProfileRegistry.fromContext((Context) serviceComponent.appComponent.applicationContextModule.instance);
            Stream stream = ReadOnlyList.of("com.google.android.apps.wellbeing",
                    "com.google.android.googlequicksearchbox").stream();
            ReadOnlyList allowedPackages = (ReadOnlyList) stream.filter(new ProfileRegistryFilter(profileRegistry))
                    .collect(ReadOnlyListCollectors.TO_LIST);
            service.allowedPackages = new FixedObjectHolder(allowedPackages);
            service.dockManager = (DockManagerGrpcService) serviceComponent.dockManagerProvider.get();
            service.binderReceiver = (BinderReceiver) serviceComponent.binderReceiverProvider.get();
            service.serverProvider = serviceComponent.serverProvider;
            UsbManager usbManager = (UsbManager) serviceComponent.appComponent.usbManagerProvider.get();
            service.usbMonitor = new UsbStateReader(usbManager);
            service.clientProvider = serviceComponent.clientProvider;
            service.dockSettings = (DockSettings) serviceComponent.appComponent.dockSettingsProvider.get();
            service.commandHandler = (DockCommandHandler) serviceComponent.appComponent.commandHandlerProvider.get();
            Object applicationContext = serviceComponent.appComponent.applicationContextModule.instance;
            service.notifier = new DockNotifier((Context) applicationContext);
            SwitchProvider defaultExecutor = DefaultExecutors.defaultExecutor;
            TaskExecutor backgroundExecutor = (TaskExecutor) serviceComponent.appComponent.backgroundExecutorProvider.get();
            service.keyedExecutor = new KeyedExecutor(defaultExecutor, backgroundExecutor);
            SwitchProvider.initialize();
            Duration timeout = DefaultTimeouts.defaultTimeout;
            timeout.getClass();
            service.timeout = timeout;
        }
        super.onCreate();
    }
}
