/*
 * Receives boot, USB attach and detach, USB port change, and USB-port prompt response broadcasts.
 * For the system user only, it turns boot and attach or detach into explicit intents for
 * DockManagerAndroidService and refreshes DeviceCache after each USB change. It settles the
 * enable-USB-data prompt through PortManager's port, preferences and notification. Intents for
 * other users are logged and dropped. Injection has to finish before either injected field is
 * read.
 */
package com.google.android.apps.nest.dockmanager.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbPort;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import java.time.Instant;

import unnamed.DeviceCache;
import unnamed.ErrorSuppliers;
import unnamed.EventLogWriter;
import unnamed.InjectingBroadcastReceiver;
import unnamed.GoogleLogger;
import unnamed.PortManager;
import unnamed.RecyclerAdapterBridge;
import unnamed.UserUtils;

/**
 * A {@link android.content.BroadcastReceiver} that handles boot and USB intents, forwarding them to the
 * {@link DockManagerAndroidService} service or the port manager.
 */
public final class StartReceiver extends InjectingBroadcastReceiver {

    private static final GoogleLogger logger =
            GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/StartReceiver");
    /**
     * Refreshed after every attach, detach and port change, so its view tracks the hardware.
     */
    public DeviceCache deviceCache;
    /**
     * Supplies the optional usbPort, the shared preferences and the prompt notification used by
     * the response branch.
     */
    public PortManager portManager;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Injection must happen before deviceCache or portManager are read below.
        injectIfNeeded(context);

        if (!UserUtils.isSystemUser(context)) {
            logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/StartReceiver", "onReceive",
                            32, "StartReceiver.java")
                    .log("Non-system user, ignoring intent: %s", intent);
            return;
        }
        logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/StartReceiver", "onReceive", 35,
                        "StartReceiver.java")
                .log("Got intent: %s", intent);
        String action = intent.getAction();
        if ("android.intent.action.LOCKED_BOOT_COMPLETED".equals(action)) {
            Intent bootIntent = new Intent(context, DockManagerAndroidService.class);
            bootIntent.setAction("ACTION_BOOT_COMPLETED");
            context.startService(bootIntent);
        } else if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
            logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/StartReceiver", "onReceive", 42,
                            "StartReceiver.java")
                    .log("USB device attached");
            // The device is copied into EXTRA_USB_DEVICE for the service. getParcelableExtra
            // returns null when the platform extra is absent, and that null is forwarded
            // unchanged.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            Intent serviceIntent = new Intent(context, DockManagerAndroidService.class);
            serviceIntent.setAction("ACTION_USB_DOCK_ATTACHED");
            serviceIntent.putExtra("EXTRA_USB_DEVICE", usbDevice);
            context.startService(serviceIntent);
            // The cache refresh follows startService, so it runs whether or not the service has
            // handled the intent yet.
            deviceCache.refresh();
        } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
            logger.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/StartReceiver", "onReceive", 51,
                            "StartReceiver.java")
                    .log("USB device detached");
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            Intent serviceIntent = new Intent(context, DockManagerAndroidService.class);
            serviceIntent.setAction("ACTION_USB_DOCK_DETACHED");
            serviceIntent.putExtra("EXTRA_USB_DEVICE", usbDevice);
            context.startService(serviceIntent);
            deviceCache.refresh();
        } else if ("android.hardware.usb.action.USB_PORT_CHANGED".equals(intent.getAction())) {
            // The port manager re-evaluates its state first, and only then is the cache refreshed.
            portManager.evaluateState();
            deviceCache.refresh();
        } else if ("com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_USE_ACCESSORY"
                    .equals(intent.getAction())
                || "com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_IGNORE_ACCESSORY"
                    .equals(intent.getAction())) {
            // Handles the user's response to the USB port prompt.
            RecyclerAdapterBridge portHolder = (RecyclerAdapterBridge) portManager.usbPort.orElseThrow(ErrorSuppliers.MISSING_VALUE);
            if ("com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_USE_ACCESSORY"
                    .equals(intent.getAction())) {
                // If the port is no longer data-connected when the user answers, the response is
                // treated as stale and the prompt is simply dismissed.
                if (portHolder.isDataConnected()) {
                    int enableUsbDataWhileDocked = ((UsbPort) portHolder.delegate).enableUsbDataWhileDocked();
                    // A return of 0 counts as success: the current epoch second is stored under
                    // "prompt-response-ts" and the prompt is dismissed. Any other code is logged
                    // as severe and the port manager re-evaluates its state instead.
                    if (enableUsbDataWhileDocked == 0) {
                        SharedPreferences.Editor editor = portManager.prefs.edit();
                        // apply() commits the preference write asynchronously, so the notification
                        // update below does not wait for disk.
                        editor.putLong("prompt-response-ts", Instant.now().getEpochSecond()).apply();
                        portManager.updateEnableUsbPortPromptNotification(false);
                        PortManager.logger.atInfo()
                                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager",
                                        "handleUsbPortPromptResponse", 237, "PortManager.java")
                                .log("accessory selected");
                    } else {
                        PortManager.logger.atSevere()
                                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager",
                                        "handleUsbPortPromptResponse", 239, "PortManager.java")
                                .log("enableUsbDataWhileDocked: %d", enableUsbDataWhileDocked);
                        portManager.evaluateState();
                    }
                    // The "use" path writes value 0 whether or not enabling succeeded; the ignore
                    // path below writes 1.
                    EventLogWriter.writeAtom(210007, 0);
                } else {
                    PortManager.logger.atWarning()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager",
                                    "handleUsbPortPromptResponse", 228, "PortManager.java")
                            .log("Response received but state isn't valid anymore; ignoring.");
                    portManager.updateEnableUsbPortPromptNotification(false);
                }
            } else if ("com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_IGNORE_ACCESSORY"
                    .equals(intent.getAction())) {
                // Ignoring only dismisses the prompt; the port and the stored timestamp are left
                // untouched.
                portManager.updateEnableUsbPortPromptNotification(false);
                EventLogWriter.writeAtom(210007, 1);
                PortManager.logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager",
                                "handleUsbPortPromptResponse", 253, "PortManager.java")
                        .log("accessory ignored");
            }
        } else {
            // Any action not matched above lands here and is only logged.
            logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/StartReceiver", "onReceive", 67,
                            "StartReceiver.java")
                    .log("intent not handled");
        }
    }
}
