/*
 * Recognizes a supported dock by its USB product and vendor id.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * Checks whether a USB device is a supported dock.
 */
public final class UsbDockResolver {


  private static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/UsbDockResolver");


  public final UsbManager usbManager;


  /**
   * Accepts only product id 38016 together with vendor id 6353; any other pair is logged at info
   * level with both ids and rejected.
   */
  public final boolean isDockDevice(UsbDevice device) {
    int productId = device.getProductId();
    if (productId != 38016 || device.getVendorId() != 6353) {
      LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/UsbDockResolver", "isDockDevice", 27, "UsbDockResolver.java")
              .log("Unsupported USB Device %s, Vendor %s.", device.getProductId(), device.getVendorId());
      return false;
    }
    return true;
  }

  public UsbDockResolver(UsbManager usbManager) {
    this.usbManager = usbManager;
  }
}
