/*
 * Checks how the app answers USB port changes while docked by setting the port's status through
 * UsbPortStandIn, sending a USB_PORT_CHANGED broadcast and draining the main looper. It then reads
 * the active notifications, the statsd values logged for atoms 210006 and 210007 and the
 * "prompt-response-ts" preference. Each test starts from the sticky desk-dock state that start()
 * sets. Tapping a prompt action fires its PendingIntent, so answer() only works while notification
 * 0 is showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbPort;
import android.hardware.usb.UsbPortStatus;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import com.google.android.apps.nest.dockmanager.app.R;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatsLog;

/** USB_PORT_CHANGED to StartReceiver: the port prompt (id 0), the dock-disabled notice (id 2) and the prompt's answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPortStandIn.class)
public final class UsbPortTest {
  private static final String ACTION = "com.google.android.apps.nest.dockmanager.app.device.ACTION_USB_PORT_";
  /**
   * A data status of DISABLED raises the prompt (id 0); ENABLED leads to the dock-disabled notice
   * (id 2).
   */
  private static final int DISABLED = UsbPortStatus.DATA_STATUS_DISABLED_DOCK_DEVICE_MODE;
  private static final int ENABLED = UsbPortStatus.DATA_STATUS_ENABLED;
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
  /**
   * This is the same device-protected preference file the app writes. Its "prompt-response-ts"
   * value is in seconds, so the tests compare it with currentTimeMillis() / 1000.
   */
  private final SharedPreferences prefs =
      app.createDeviceProtectedStorageContext().getSharedPreferences("port-manager", 0);
  private UsbPort port;

  @Before
  public void start() {
    ShadowLog.stream = System.out;
    // The platform reports the tablet's port before any USB broadcast reaches the app.
    UsbManager usb = app.getSystemService(UsbManager.class);
    shadowOf(usb).addPort("port0");
    port = usb.getPorts().get(0);
    // The dock intent is sent sticky so that it stays as the current dock state; a later
    // dock(UNDOCKED) replaces it.
    dock(Intent.EXTRA_DOCK_STATE_HE_DESK);
  }

  @After
  public void stop() {
    UsbPortStandIn.reset();
    AndroidHost.resetProcess();
  }

  private void dock(int state) {
    app.sendStickyBroadcast(new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, state));
    // Idling delivers the broadcast and runs its work before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void portChanged(int mode, int dataStatus) {
    // A UFP mode with the device data role means the tablet faces a host as a USB device. The
    // notice needs exactly this case (see noticeNeedsDeviceModeFacingHost).
    UsbPortStandIn.setStatus(port, mode, UsbPortStatus.DATA_ROLE_DEVICE, dataStatus);
    app.sendBroadcast(new Intent("android.hardware.usb.action.USB_PORT_CHANGED"));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Notification shown(int id) {
    for (StatusBarNotification n : notifications.getActiveNotifications()) {
      if (n.getId() == id) {
        return n.getNotification();
      }
    }
    return null;
  }

  /** Taps the prompt's action (0 = ignore, 1 = use). */
  private void answer(int action) throws Exception {
    // If no prompt is showing, shown(0) returns null and this line throws a NullPointerException.
    shown(0).actions[action].actionIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The values written for a statsd atom, in order. */
  private static List<Integer> atoms(int atomId) {
    List<Integer> values = new ArrayList<>();
    for (ShadowStatsLog.StatsLogItem item : ShadowStatsLog.getStatsLogs()) {
      if (item.atomId() == atomId) {
        // Only the last 4 bytes of each encoded atom are read, as a little-endian int. For
        // example, bytes ending 01 00 00 00 give 1.
        values.add(ByteBuffer.wrap(item.bytes(), item.numBytes() - 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
      }
    }
    return values;
  }

  @Test
  public void portDisabledByDock_promptThenUseAccessory() throws Exception {
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    Notification prompt = shown(0);
    assertNotNull(prompt);
    assertEquals(app.getString(R.string.usb_port_prompt_title), prompt.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(app.getString(R.string.usb_port_prompt_ignore_action), prompt.actions[0].title.toString());
    assertEquals(app.getString(R.string.usb_port_prompt_use_action), prompt.actions[1].title.toString());
    assertEquals(List.of(0), atoms(210006));

    // The timestamp is taken in seconds before the tap, so a stored value at or above it must have
    // been written by this answer.
    long before = System.currentTimeMillis() / 1000;
    answer(1);
    assertEquals(List.of("port0"), UsbPortStandIn.enabled);
    assertTrue(prefs.getLong("prompt-response-ts", -1) >= before);
    assertNull(shown(0));
    // "Use" logs 0 for this atom; "ignore" logs 1 (see ignore_clearsPromptOnly).
    assertEquals(List.of(0), atoms(210007));
  }

  @Test
  public void eachNoticeShownOnceWhileItStays_andClearedWhenUndocked() {
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    // The repeated DISABLED report must not post a second prompt or log a second value.
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    assertNotNull(shown(0));
    assertNull(shown(2));
    portChanged(UsbPortStatus.MODE_UFP, ENABLED);
    portChanged(UsbPortStatus.MODE_UFP, ENABLED);
    assertNull(shown(0));
    Notification notice = shown(2);
    assertNotNull(notice);
    assertEquals(app.getString(R.string.inform_dock_disabled_notification_title), notice.extras.getString(Notification.EXTRA_TITLE));
    // There is one value per notice, 0 for the prompt and 1 for the notice, even though each
    // status was reported twice.
    assertEquals(List.of(0, 1), atoms(210006));

    dock(Intent.EXTRA_DOCK_STATE_UNDOCKED);
    // After the undock, a port report clears the notice instead of showing it again.
    portChanged(UsbPortStatus.MODE_UFP, ENABLED);
    assertNull(shown(2));
  }

  @Test
  public void noticeNeedsDeviceModeFacingHost() {
    portChanged(UsbPortStatus.MODE_DFP, ENABLED);
    assertNull(shown(2));
    // A UFP mode with the host data role is not enough, and neither is DFP above. Neither case
    // shows a notice or logs anything.
    UsbPortStandIn.setStatus(port, UsbPortStatus.MODE_UFP, UsbPortStatus.DATA_ROLE_HOST, ENABLED);
    app.sendBroadcast(new Intent("android.hardware.usb.action.USB_PORT_CHANGED"));
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shown(2));
    assertTrue(atoms(210006).isEmpty());
  }

  @Test
  public void recentResponseSuppressesNoticeOnce_oldOneDoesNot() throws Exception {
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    answer(1);
    // The platform enabled the data and reports the port again.
    portChanged(UsbPortStatus.MODE_UFP, ENABLED);
    // A fresh response timestamp hides the notice for one report and is then removed, so the next
    // report shows the notice.
    assertNull(shown(2));
    assertFalse(prefs.contains("prompt-response-ts"));
    portChanged(UsbPortStatus.MODE_UFP, ENABLED);
    assertNotNull(shown(2));

    // The notice is cancelled first so that a non-null shown(2) proves a new one was posted. A
    // timestamp 60 seconds old no longer suppresses it.
    notifications.cancel(2);
    prefs.edit().putLong("prompt-response-ts", System.currentTimeMillis() / 1000 - 60).commit();
    portChanged(UsbPortStatus.MODE_UFP, ENABLED);
    assertNotNull(shown(2));
  }

  @Test
  public void ignore_clearsPromptOnly() throws Exception {
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    answer(0);
    assertNull(shown(0));
    assertTrue(UsbPortStandIn.enabled.isEmpty());
    assertFalse(prefs.contains("prompt-response-ts"));
    assertEquals(List.of(1), atoms(210007));
  }

  @Test
  public void useAfterPortChanged_droppedAndPromptCleared() throws Exception {
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    // The port changed between the prompt and the tap. The "use" answer is then dropped: nothing
    // is enabled, no response value is logged and the prompt is still cleared.
    UsbPortStandIn.setStatus(port, UsbPortStatus.MODE_NONE, UsbPortStatus.DATA_ROLE_NONE, DISABLED);
    answer(1);
    assertTrue(UsbPortStandIn.enabled.isEmpty());
    assertNull(shown(0));
    assertTrue(atoms(210007).isEmpty());
  }

  @Test
  public void enableFails_promptStaysAndNoResponseStored() throws Exception {
    portChanged(UsbPortStatus.MODE_UFP, DISABLED);
    UsbPortStandIn.result = UsbPort.ENABLE_USB_DATA_WHILE_DOCKED_ERROR_INTERNAL;
    answer(1);
    assertEquals(List.of("port0"), UsbPortStandIn.enabled);
    assertFalse(prefs.contains("prompt-response-ts"));
    assertNotNull(shown(0));
    // A response value is logged even though enabling failed, and no new prompt value appears.
    assertEquals(List.of(0), atoms(210006));
    assertEquals(List.of(0), atoms(210007));
  }
}
