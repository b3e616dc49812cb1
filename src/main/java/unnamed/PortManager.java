/*
 * Decides which of two USB-port notifications to show for a dock. The constructor creates both
 * notification channels. evaluateState then reads the sticky dock event, the port's connection and
 * status and a stored prompt-response time to choose between the enable-port prompt (id 0) and the
 * dock-disabled notice (id 2), posting or cancelling each. Every evaluation that gets past the
 * port check passes its decision to updateEnableUsbPortPromptNotification. The notice is posted
 * only when no copy is active and is cancelled when it is not chosen. Preferences live in
 * device-protected storage under port-manager.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.hardware.usb.UsbPort;
import android.hardware.usb.UsbPortStatus;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

public final class PortManager {
    private final Context context;
    private final NotificationManager notificationManager;
    public final SharedPreferences prefs;
    /**
     * evaluateState casts the value to RecyclerAdapterBridge and does nothing at all when it is
     * empty.
     */
    public final Optional<?> usbPort;
    public final TimeSource timeSource;

    public PortManager(
            Context context,
            Optional usbPort,
            NotificationManager notificationManager,
            TimeSource timeSource) {
        this.context = context;
        this.notificationManager = notificationManager;

        // Device-protected storage stays readable before the user unlocks the device, so the
        // stored response time can be read early after boot.
        Context directContext = context.createDeviceProtectedStorageContext();
        this.prefs = directContext.getSharedPreferences("port-manager", Context.MODE_PRIVATE);

        this.usbPort = usbPort;
        this.timeSource = timeSource;

        // Both channels must exist before evaluateState posts to them; creating a channel that
        // already exists only updates its name and description, so constructing another
        // PortManager does not duplicate them.
        String informChannelId = "channel-id-inform-dock-disabled";
        NotificationChannel disabledChannel = new NotificationChannel(
                informChannelId,
                context.getString(R.string.inform_dock_disabled_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        disabledChannel.setDescription(
                context.getString(R.string.inform_dock_disabled_notification_channel_description));
        disabledChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(disabledChannel);

        String promptChannelId = "channel-id-prompt-switch-to-accessory-use";
        NotificationChannel promptChannel = new NotificationChannel(
                promptChannelId,
                context.getString(R.string.usb_port_ignore_accessory_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH);
        promptChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        promptChannel.setDescription(
                context.getString(R.string.usb_port_ignore_accessory_notification_channel_description));
        notificationManager.createNotificationChannel(promptChannel);
    }

    /**
     * Matches on the id alone, so any active notification of this app with that id counts,
     * whatever its tag.
     */
    private boolean hasActiveNotification(int notificationId) {
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : activeNotifications) {
            if (notification.getId() == notificationId) {
                return true;
            }
        }
        return false;
    }

    public final void evaluateState() {

        // Without a port the method returns before touching either notification, so both keep
        // whatever state they had.
        if (!usbPort.isPresent()) {
            LOGGER
                    .atWarning()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager", "evaluateState", 169, "PortManager.java")
                    .log("Usb port is unavailable");
            return;
        }
        Object portInterface = usbPort.get();
        // Registering a null receiver returns the current sticky dock intent without registering
        // anything; null means no dock event has been broadcast yet.
        Intent dockEvent = context.registerReceiver(null, new IntentFilter("android.intent.action.DOCK_EVENT"));

        boolean shouldPromptEnableUsbPort = false;
        boolean isDockActuallyAttached;
        if (dockEvent != null) {
            // Only the HE desk dock state counts as attached; a missing extra reads as -1 and
            // counts as not attached.
            isDockActuallyAttached = dockEvent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1) == Intent.EXTRA_DOCK_STATE_HE_DESK;
            LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager", "evaluateState", 183, "PortManager.java").log("usbDockAttached: %s", isDockActuallyAttached);
        } else {
            isDockActuallyAttached = false;
        }

        boolean shouldInformDockDisabled = false;
        // On newer releases nothing is shown while no dock is attached.
        if (!isAndroid14OrLater() || isDockActuallyAttached) {
            // The Optional must hold a RecyclerAdapterBridge; any other type throws
            // ClassCastException here.
            RecyclerAdapterBridge port = (RecyclerAdapterBridge) portInterface;
            // A connected data link wins: the prompt is requested and the notice path is skipped,
            // even with a dock attached.
            if (port.isDataConnected()) {
                LOGGER
                        .atFine()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManager", "evaluateState", 188, "PortManager.java")
                        .log("Port disabled by dock and connected to a device.");
                shouldPromptEnableUsbPort = true;
            } else if (isDockActuallyAttached) {
                // Reads the live port status from the platform UsbPort that the bridge wraps.
                UsbPortStatus status = ((UsbPort) port.delegate).getStatus();

                // Tests the enabled bit of the data-status bitmask.
                boolean isDataEnabled = (status.getUsbDataStatus() & UsbPortStatus.DATA_STATUS_ENABLED) != 0;

                // Before Android 14 the data role is not checked; from 14 on, the port must
                // currently be in the device role.
                boolean canSwitchToDevice = !isAndroid14OrLater() || status.getCurrentDataRole() == UsbPortStatus.DATA_ROLE_DEVICE;

                if (status.isConnected() && RecyclerAdapterBridge.isStatusEligible(status) && isDataEnabled && canSwitchToDevice) {
                    // The stored value is in epoch seconds; -1 means no response has been stored,
                    // which always leads to the notice.
                    long promptResponseTs = prefs.getLong("prompt-response-ts", -1L);
                    if (promptResponseTs == -1L) {
                        shouldInformDockDisabled = true;
                    } else if (Instant.ofEpochSecond(promptResponseTs).plus(PROMPT_RESPONSE_WINDOW).isBefore(Instant.now())) {
                        // Reached when the stored time plus the 5-second window is already past: a
                        // response stored at second 1000 suppresses the notice until second 1005,
                        // so an evaluation at 1003 removes the key and shows nothing, while one at
                        // 1010 shows the notice.
                        shouldInformDockDisabled = true;
                    } else {
                        // A recent response suppresses the notification once.
                        prefs.edit().remove("prompt-response-ts").apply();
                    }
                }
            }
        }
        // Called with false unless the data-connected branch ran, which cancels any prompt still
        // showing.
        updateEnableUsbPortPromptNotification(shouldPromptEnableUsbPort);
        if (shouldInformDockDisabled) {
            // Returning here leaves an existing notice in place instead of posting it again.
            if (hasActiveNotification(2)) {
                LOGGER
                        .atFine()
                        .withInjectedLogSite(
                                "com/google/android/apps/nest/dockmanager/app/device/PortManager",
                                "updateInformDockDisabledNotification",
                                284,
                                "PortManager.java")
                        .log("dock disabled notification already shown");
                return;
            }
            LOGGER
                    .atInfo()
                    .withInjectedLogSite(
                            "com/google/android/apps/nest/dockmanager/app/device/PortManager",
                            "updateInformDockDisabledNotification",
                            287,
                            "PortManager.java")
                    .log("Will show dock disabled notification");
            // Auto-cancel dismisses the notice when the user taps it.
            Notification.Builder builder = new Notification.Builder(context, "channel-id-inform-dock-disabled").setSmallIcon(R.drawable.logo_googletv).setContentTitle(context.getString(R.string.inform_dock_disabled_notification_title)).setContentText(context.getString(R.string.inform_dock_disabled_notification_text)).setAutoCancel(true);
            notificationManager.notify(2, builder.build());
            // Records the display through OtaErrorReporter; the second argument is 1 for this
            // notice and 0 for the prompt.
            OtaErrorReporter.writeAtom(210006, 1);
            return;
        }

        // Reached whenever the notice is not wanted, removing any copy posted earlier.
        notificationManager.cancel(2);
    }

    /**
     * Posts the prompt with an ignore action and a use action, or cancels it when shouldShowPrompt
     * is false; a prompt that is already active is left untouched.
     */
    public final void updateEnableUsbPortPromptNotification(boolean shouldShowPrompt) {
        if (shouldShowPrompt) {
            if (hasActiveNotification(0)) {
                LOGGER
                        .atFine()
                        .withInjectedLogSite(
                                "com/google/android/apps/nest/dockmanager/app/device/PortManager",
                                "updateEnableUsbPortPromptNotification",
                                340,
                                "PortManager.java")
                        .log("notif prompt already shown");
                return;
            }
            LOGGER
                    .atInfo()
                    .withInjectedLogSite(
                            "com/google/android/apps/nest/dockmanager/app/device/PortManager",
                            "updateEnableUsbPortPromptNotification",
                            343,
                            "PortManager.java")
                    .log("Will show enable usb port prompt.");
            Notification.Builder builder = new Notification.Builder(context, "channel-id-prompt-switch-to-accessory-use")
                    .setSmallIcon(R.drawable.logo_googletv)
                    .setContentTitle(context.getString(R.string.usb_port_prompt_title))
                    .setContentText(context.getString(R.string.usb_port_prompt_text));
            Intent ignoreIntent = new Intent();
            // Both actions target the app's StartReceiver and differ only in their action string,
            // which is how the receiver tells ignore from use.
            ignoreIntent.setComponent(ComponentName.createRelative(context, ".StartReceiver"));
            ignoreIntent.setAction("com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_IGNORE_ACCESSORY");
            PendingIntent ignorePendingIntent = PendingIntents.createBroadcast(context, ignoreIntent);
            Notification.Builder builderWithIgnore = builder.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, R.drawable.ic_usb_port_ignore),
                    context.getString(R.string.usb_port_prompt_ignore_action),
                    ignorePendingIntent).build());
            Intent useIntent = new Intent();
            useIntent.setComponent(ComponentName.createRelative(context, ".StartReceiver"));
            useIntent.setAction("com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_USE_ACCESSORY");
            PendingIntent usePendingIntent = PendingIntents.createBroadcast(context, useIntent);
            Notification.Builder builderWithUse = builderWithIgnore.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, R.drawable.ic_usb_port_use),
                    context.getString(R.string.usb_port_prompt_use_action),
                    usePendingIntent).build());
            // Unlike the notice, the prompt has no auto-cancel, so a tap does not remove it; it
            // stays until it is cancelled here or dismissed by the user.
            notificationManager.notify(0, builderWithUse.build());
            OtaErrorReporter.writeAtom(210006, 0);
            return;
        }
        notificationManager.cancel(0);
    }

    /**
     * SDK_INT above TIRAMISU (API 33, Android 13) means API 34 or later, that is Android 14 and
     * up.
     */
    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU;
    }

    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/PortManager");
    public static final GoogleLogger logger = LOGGER;
    /**
     * How long after a stored prompt response an evaluation that meets the notice conditions skips
     * the notice.
     */
    static final Duration PROMPT_RESPONSE_WINDOW = Duration.ofSeconds(5);

}
