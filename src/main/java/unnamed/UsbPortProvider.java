/*
 * Supplies the device's first USB port wrapped in a RecyclerAdapterBridge. The Optional is empty
 * when the platform lists no ports or refuses access with a SecurityException, and a warning is
 * logged in either empty case.
 */
package unnamed;

import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbPort;

import java.util.Optional;

import java.util.List;

import javax.inject.Provider;

public final class UsbPortProvider implements Factory {

    @Override
    public final Optional get() {
        // The injected provider must return a UsbManager, whatever the constructor parameter's
        // name suggests.
        UsbManager usbManager = (UsbManager) usbManagerProvider.get();
        Optional optional;
        try {
            List<UsbPort> ports = usbManager.getPorts();
            if (ports.isEmpty()) {
                PortManagerModule.LOGGER
                        .atWarning()
                        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/PortManagerModule", "provideOptionalUsbPortInterface", 27, "PortManagerModule.java")
                        .log("No port is available in this device. Are you running on an emulator?");
                optional = Optional.empty();
            } else {
                // Only index 0 is used; any further ports are ignored.
                UsbPort port = ports.get(0);
                optional = Optional.of(new RecyclerAdapterBridge(port));
            }
            return optional;
        } catch (SecurityException exception) {
            // Without the MANAGE_USB permission the device is handled as having no port, instead
            // of failing injection.
            ErrorLogger.logWithCause(PortManagerModule.LOGGER.atWarning(), "Missing MANAGE_USB permission!", "com/google/android/apps/nest/dockmanager/app/device/PortManagerModule", "provideOptionalUsbPortInterface", '"', "PortManagerModule.java", exception);
            return Optional.empty();
        }
    }

    public UsbPortProvider(Provider contextProvider) {
        this.usbManagerProvider = contextProvider;
    }

    private final Provider usbManagerProvider;
}
