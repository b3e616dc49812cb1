package unnamed;

import android.hardware.usb.UsbPort;
import android.hardware.usb.UsbPortStatus;

/**
 * One-field holder (also called UsbPortHolder): the USB port interface, the transmitter's outgoing
 * buffer handle, or the application that the component supplier builds around.
 */
public final class RecyclerAdapterBridge {
    /** Data disabled by the dock, in any of its forms. */
    private static final int DISABLED_BY_DOCK = UsbPortStatus.DATA_STATUS_DISABLED_DOCK
            | UsbPortStatus.DATA_STATUS_DISABLED_DOCK_HOST_MODE | UsbPortStatus.DATA_STATUS_DISABLED_DOCK_DEVICE_MODE;

    public final Object delegate;

    public RecyclerAdapterBridge(Object delegate) {
        this.delegate = delegate;
    }

    /** True while the port is connected to a device and its data is disabled by the dock. */
    public final boolean isDataConnected() {
        UsbPortStatus status = ((UsbPort) delegate).getStatus();
        return status != null && status.isConnected() && (status.getUsbDataStatus() & DISABLED_BY_DOCK) != 0;
    }

    /** True when the port faces a host, so data over it keeps the dock disabled. */
    public static boolean isStatusEligible(UsbPortStatus status) {
        return (status.getCurrentMode() & UsbPortStatus.MODE_UFP) != 0;
    }
}
