/*
 * Keeps a snapshot of the USB devices that UsbManager lists as attached, so membership checks
 * avoid querying it. The snapshot changes only when refresh() runs, first in the constructor.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;

public final class DeviceCache {
    private static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DeviceCacheImpl");
    private ImmutableSet devices = ImmutableSet.of();

    private final UsbManager usbManager;
    public DeviceCache(UsbManager usbManager) {
        this.usbManager = usbManager;
        refresh();
    }

    public final void refresh() {
        Collection<UsbDevice> connected = this.usbManager.getDeviceList().values();
        this.devices = ImmutableSet.copyOf(connected);
        LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/DeviceCacheImpl", "refresh", 25, "DeviceCacheImpl.java").log("Connected device list refreshed...");
    }

    public final boolean isDeviceConnected(UsbDevice device) {
        // Answers from the last refresh, so a device attached or removed since then is reported by
        // its old status.
        return this.devices.contains(device);
    }
}
