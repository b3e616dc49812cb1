// Stand-in for the platform's USB port service behind UsbPort: the port's status (data enabled or disabled by the dock) and enableUsbDataWhileDocked, which it records.
package unnamed;

import android.hardware.usb.UsbPort;
import android.hardware.usb.UsbPortStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

@Implements(UsbPort.class)
public class UsbPortStandIn {
  /** Ids of the ports whose data the app enabled while docked. */
  public static final List<String> enabled = new ArrayList<>();
  /** What the next enable answers (0 = success). */
  public static int result = 0;

  @RealObject private UsbPort port;

  /** Sets the port's status as the platform reports it: mode, data role and data status bits. */
  public static void setStatus(UsbPort port, int mode, int dataRole, int dataStatus) {
    Map<UsbPort, UsbPortStatus> statuses = ReflectionHelpers.getStaticField(ShadowUsbManager.class, "usbPortStatuses");
    statuses.put(port, new UsbPortStatus(mode, UsbPortStatus.POWER_ROLE_SINK, dataRole, 0, 0, 0, dataStatus, false, 0));
  }

  /** As the platform: refused unless the dock disabled the data; on success the data is enabled. */
  @Implementation
  protected int enableUsbDataWhileDocked() {
    UsbPortStatus status = port.getStatus();
    if (status != null && (status.getUsbDataStatus() & UsbPortStatus.DATA_STATUS_DISABLED_DOCK) == 0) {
      return UsbPort.ENABLE_USB_DATA_WHILE_DOCKED_ERROR_DATA_ENABLED;
    }
    enabled.add(port.getId());
    if (result == UsbPort.ENABLE_USB_DATA_WHILE_DOCKED_SUCCESS && status != null) {
      setStatus(port, status.getCurrentMode(), status.getCurrentDataRole(), UsbPortStatus.DATA_STATUS_ENABLED);
    }
    return result;
  }

  public static void reset() {
    enabled.clear();
    result = 0;
  }
}
