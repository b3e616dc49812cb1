/*
 * Performs one-time application startup in onCreate. It installs a logging backend exactly once,
 * initializes the logger registry and settings, and hands the application to PhenotypeContext. For
 * the system user only, it wires the injected VolumeReceiver to volume, stream-device,
 * audio-device and dock broadcasts. It then starts DockManagerAndroidService with ACTION_MAIN for
 * every user.
 */
package com.google.android.apps.nest.dockmanager.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ComponentApplication;
import unnamed.DefaultLoggerBackend;
import unnamed.DockDeviceCallback;
import unnamed.LoggerBackend;
import unnamed.LoggerConfig;
import unnamed.LoggerGlobals;
import unnamed.LoggerRegistry;
import unnamed.LoggerSettings;
import unnamed.PhenotypeContext;
import unnamed.UserUtils;
import unnamed.VolumeReceiver;

public final class DockManagerApplication extends ComponentApplication {
    /**
     * Optional injected backend; when it is still null at onCreate, a DefaultLoggerBackend is used
     * instead.
     */
    public LoggerBackend loggerBackend;
    /**
     * Must be injected before onCreate runs for the system user, because it is dereferenced there
     * without a null check.
     */
    public VolumeReceiver volumeReceiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        LoggerBackend backend = loggerBackend;
        // The configured flag can flip from false to true only once per process, so a second
        // configuration attempt throws here before the registry is touched.
        if (!LoggerConfig.configured.compareAndSet(false, true)) {
            throw new IllegalStateException("Logger backend configuration may only occur once.");
        }
        if (backend == null) {
            backend = new DefaultLoggerBackend();
        }
        AtomicReference backendRef = LoggerRegistry.backend;
        // The loop retries only while the registry slot reads null; if another backend already
        // occupies it, the condition fails and control falls through to the throw below.
        do {
            if (backendRef.compareAndSet(null, backend)) {
                LoggerRegistry.initialize();
                LoggerGlobals.state.backend.set(LoggerSettings.DEFAULT);
                PhenotypeContext.setContext(this);

                final Intent intent = new Intent(this, DockManagerAndroidService.class);
                intent.setAction("ACTION_MAIN");
                if (UserUtils.isSystemUser(this)) {
                    VolumeReceiver receiver = volumeReceiver;
                    // Runs before any registration below, so no broadcast or device callback can
                    // reach the receiver earlier.
                    receiver.initVolumeMappingTables();
                    // Listen for volume and stream device changes.
                    Context context = receiver.context;
                    IntentFilter volumeFilter = new IntentFilter();
                    volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                    volumeFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
                    context.getApplicationContext().registerReceiver(receiver, volumeFilter);
                    DockDeviceCallback deviceCallback = new DockDeviceCallback(receiver);
                    // A null Handler makes the platform deliver the device callbacks on the main
                    // looper.
                    receiver.audioManager.registerAudioDeviceCallback(deviceCallback, null);
                    VolumeReceiver.logger.atInfo()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/VolumeReceiver",
                                    "registerDockMonitor", 221, "VolumeReceiver.java")
                            .log("Registered an AudioDeviceCallback for the dock");
                    // Listen for dock and undock events, restricted to the dock manager permission.
                    IntentFilter dockFilter = new IntentFilter();
                    dockFilter.addAction("com.google.android.apps.nest.dockmanager.ACTION_DOCKED");
                    dockFilter.addAction("com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED");
                    // Only senders holding the dock manager permission reach this receiver, and
                    // RECEIVER_NOT_EXPORTED keeps other apps out as well.
                    receiver.context.getApplicationContext()
                            .registerReceiver(receiver, dockFilter, "com.google.android.apps.nest.DOCK_MANAGER_SERVICE", null, Context.RECEIVER_NOT_EXPORTED);
                }
                // Runs for every user, after the system-user registrations above.
                startService(intent);
                return;
            }
        } while (backendRef.get() == null);
        // Reached only when the registry already held a backend from elsewhere.
        throw new IllegalStateException("Logger backends can only be configured once.");
    }
}
