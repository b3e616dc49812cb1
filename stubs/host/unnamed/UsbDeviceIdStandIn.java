// Stand-in for the platform's native USB device id: bus * 1000 + device number, read from the device name.
package unnamed;

import android.hardware.usb.UsbDevice;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UsbDevice.class)
public class UsbDeviceIdStandIn {
  /** "/dev/bus/usb/001/002" is 1002; a name of another form is -1, as the platform answers. */
  @Implementation
  protected static int getDeviceId(String name) {
    String[] parts = name.split("/");
    try {
      return Integer.parseInt(parts[parts.length - 2]) * 1000 + Integer.parseInt(parts[parts.length - 1]);
    } catch (RuntimeException e) {
      return -1;
    }
  }
}
