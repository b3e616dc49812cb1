/*
 * Creates the service's dependency component lazily, then on the first onCreate takes each
 * dependency from it and writes it into the fields of the running DockManagerAndroidService. Only
 * after that does it hand off to the superclass. generatedComponent creates the
 * ServiceComponentManager once, using double-checked locking, and then delegates to it, so every
 * caller gets the same component. The service's fields are empty until onCreate has run, and the
 * initialized flag stops a second onCreate from injecting again.
 */
package unnamed;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.time.Duration;

public class DockManagerServiceInjector extends LifecycleService implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first read sees a fully built manager when another thread has
     * already published one.
     */
    private volatile ServiceComponentManager injector;
    private final Object lock = new Object(); // guards lazy creation of the injector
    /**
     * Set on the first onCreate so that later calls skip injection and go straight to the
     * superclass.
     */
    private boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        if (injector == null) {
            synchronized (lock) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a manager.
                if (injector == null) {
                    injector = new ServiceComponentManager(this);
                }
            }
        }
        return injector.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            DockServiceComponent serviceComponent = (DockServiceComponent) generatedComponent();
            // This cast requires the runtime instance to be a DockManagerAndroidService; any other
            // subclass throws ClassCastException here.
            DockManagerAndroidService service = (DockManagerAndroidService) this;
            DockManagerComponent appComponent = serviceComponent.appComponent;
            service.context = appComponent.applicationContextModule.applicationContext;
            service.executor = (ListeningScheduledExecutorService) appComponent.lightweightExecutorProvider.get();
            service.backgroundExecutor = (ListeningScheduledExecutorService) serviceComponent.appComponent.backgroundExecutorProvider.get();
            service.deviceCache = (DeviceCache) serviceComponent.appComponent.deviceCacheProvider.get();
            ProfileRegistry profileRegistry = ProfileRegistry.fromContext(serviceComponent.appComponent.applicationContextModule.applicationContext);
            // Keeps only those of the two fixed package names that a ProfileFilter over the
            // application context's registry accepts, and collects them into an immutable list.
            ImmutableList allowedPackages = (ImmutableList) ImmutableList.of("com.google.android.apps.wellbeing",
                    "com.google.android.googlequicksearchbox").stream().filter(new ProfileFilter(profileRegistry))
                    .collect(ImmutableList.toImmutableList());
            service.allowedPackages = allowedPackages;
            service.dockController = (DockController) serviceComponent.dockManagerProvider.get();
            service.serviceBinder = (IBinderReceiver) serviceComponent.binderReceiverProvider.get();
            // The result is discarded, so this call exists only for the work the server provider
            // does when it is resolved; removing it skips that work.
            serviceComponent.serverProvider.get();
            service.sessionFactory = serviceComponent.sessionFactory;
            service.dockResolver = new UsbDockResolver((UsbManager) serviceComponent.appComponent.usbManagerProvider.get());
            service.cloudChannelProvider = serviceComponent.clientProvider;
            service.settingsManager = (DockSettingsManager) serviceComponent.appComponent.dockSettingsManagerProvider.get();
            service.logRewindManager = (LogRewindManager) serviceComponent.appComponent.logRewindManagerProvider.get();
            Object applicationContext = serviceComponent.appComponent.applicationContextModule.applicationContext;
            service.castAuthClient = new CastAuthServiceClient((Context) applicationContext);
            SwitchProvider defaultExecutor = DefaultExecutors.defaultExecutor;
            ListeningScheduledExecutorService backgroundExecutor = (ListeningScheduledExecutorService) serviceComponent.appComponent.backgroundExecutorProvider.get();
            // The cloud connection gets the shared default executor provider plus a background
            // executor instance taken from the app component.
            service.cloudConnection = new CloudConnectionManager(defaultExecutor, backgroundExecutor);
            Duration timeout = DefaultTimeouts.defaultTimeout;
            // getClass() works as a null check, so a null default timeout throws
            // NullPointerException here rather than later in the service.
            timeout.getClass();
            service.timeout = timeout;
        }
        // The superclass onCreate runs after injection, so any lifecycle work it starts already
        // sees the filled fields.
        super.onCreate();
    }
}
