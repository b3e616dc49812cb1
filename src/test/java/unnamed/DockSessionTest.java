package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowStatsLog;
import org.robolectric.shadows.ShadowStatsLog.StatsLogItem;

/** The dock session over USB, from attach to undock (issue 11). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbDeviceIdStandIn.class)
public final class DockSessionTest {
  /**
   * Broadcast actions compared against sent broadcasts and against the stored dock status.
   */
  static final String DOCKED = "com.google.android.apps.nest.dockmanager.ACTION_DOCKED";
  static final String UNDOCKED = "com.google.android.apps.nest.dockmanager.ACTION_UNDOCKED";

  private final Application app = RuntimeEnvironment.getApplication();
  private final AndroidHost host = new AndroidHost();
  private DockManagerAndroidService service;
  private DockStandIn dock;
  private HttpStandIn http;

  @Before
  public void start() throws Exception {
    // Wellbeing is a system app here; the search app is not installed, so it gets no copy.
    PackageInfo wellbeing = new PackageInfo();
    wellbeing.packageName = "com.google.android.apps.wellbeing";
    wellbeing.applicationInfo = new ApplicationInfo();
    wellbeing.applicationInfo.packageName = wellbeing.packageName;
    wellbeing.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
    shadowOf(app.getPackageManager()).installPackage(wellbeing);
    // Stats atoms are cleared so atom checks see only this test's writes.
    ShadowStatsLog.reset();
    http = HttpStandIn.start();
    // Settling before reading the service lets the start-up work, including the first UNDOCKED
    // broadcasts, finish.
    host.settle();
    service = host.service(DockManagerAndroidService.class);
  }

  @After
  public void stop() throws Exception {
    if (dock != null) {
      dock.detach();
      // run(100) gives the undock work time to finish before HTTP stops.
      host.run(100);
    }
    http.stop();
    AndroidHost.resetProcess();
  }

  private DockManagerGrpcImpl state() {
    return (DockManagerGrpcImpl) service.dockController;
  }

  private List<Intent> sent(String action) {
    return shadowOf(app).getBroadcastIntents().stream()
        .filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
  }

  private static boolean logged(String text) {
    return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
  }

  /**
   * True if any atom with this id was written since setUp's reset.
   */
  private static boolean atom(int id) {
    return ShadowStatsLog.getStatsLogs().stream().anyMatch(a -> a.atomId() == id);
  }

  /** A USB device other than the dock stand-in, as the platform announces it. */
  private void usb(String action, String name, int vendor, int product) {
    // A device at a given bus path with a given vendor and product id; its serial reader always
    // answers "x".
    UsbDevice device = new UsbDevice.Builder(name, vendor, product, 0, 0, 0, "x", "x", "1", new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
      @Override
      public String getSerial(String packageName) {
        return "x";
      }
    });
    // Sent as a plain broadcast, as the platform would, and settled so the service has handled it
    // before the test checks.
    app.sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
    host.settle();
  }

  private void dockEvent(int state) {
    app.sendBroadcast(new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, state));
    host.settle();
  }

  private void attach(boolean failingChain) throws Exception {
    dock = new DockStandIn();
    dock.failingChain = failingChain;
    dock.plugIn();
    // With failingChain the dock still reaches DOCKED_READY, only as inauthentic.
    host.await("docked", () -> state().dockState == DockingState.DOCKED_READY, 20_000);
  }

  @Test
  public void attachDocksAndDetachUndocks() throws Exception {
    attach(false);
    assertEquals(DockStatus.DOCK_AUTHENTIC, state().authenticity);
    List<Intent> docked = sent(DOCKED);
    // Docking sends two DOCKED broadcasts: the first has no package and carries the product and
    // version extras, the second is addressed to a single package.
    assertEquals(2, docked.size());
    assertNull(docked.get(0).getPackage());
    assertEquals("korlan", docked.get(0).getStringExtra("EXTRA_DOCK_PRODUCT"));
    assertEquals("12345", docked.get(0).getStringExtra("EXTRA_DOCK_PLATFORM_VERSION"));
    assertEquals("com.google.android.gms", docked.get(1).getPackage());
    List<Intent> allowlisted = sent("com.google.android.apps.nest.dockmanager.ACTION_ALLOWLIST_DOCKED");
    // Only the installed system package gets the allowlisted broadcast.
    assertEquals(1, allowlisted.size());
    assertEquals("com.google.android.apps.wellbeing", allowlisted.get(0).getPackage());
    assertEquals(DOCKED, service.settingsManager.getDockStatus());
    assertEquals(1, service.settingsManager.preferences.getInt("docked-device-type", -1));
    assertTrue(service.settingsManager.preferences.contains("last-docked-broadcasted-timestamp"));
    assertTrue(service.settingsManager.preferences.contains("dock-detect-broadcast-latency"));
    // Each of these dock requests is made exactly once during docking; "catalog-15" follows later,
    // so it is awaited.
    assertEquals(1, dock.count("system-info"));
    assertEquals(1, dock.count("catalog-8"));
    assertEquals(1, dock.count("catalog-2"));
    host.await("connection status", () -> dock.count("catalog-15") == 1, 20_000);
    assertNotNull(service.activeSession.metricsStream);
    assertNotNull(service.activeSession.powerStatusStream);

    int undockedBefore = sent(UNDOCKED).size();
    // A detach for a different bus path is logged as ignored and leaves the dock docked.
    usb(UsbManager.ACTION_USB_DEVICE_DETACHED, "/dev/bus/usb/001/009", 6353, 38016);
    assertTrue(logged("Ignoring USB detached intent"));
    assertEquals(DockingState.DOCKED_READY, state().dockState);
    dock.detach();
    dock = null;
    // Undocking ends the session and sends two more UNDOCKED broadcasts, counted from the number
    // before.
    host.await("undock", () -> state().dockState == DockingState.UNDOCKED && service.activeSession == null
        && sent(UNDOCKED).size() == undockedBefore + 2, 20_000);
    assertEquals(UNDOCKED, service.settingsManager.getDockStatus());
    // The disconnect time is stored no earlier than the last docked broadcast.
    assertTrue(service.settingsManager.preferences.getLong("last-disconnected-dock-timestamp", 0)
        >= service.settingsManager.preferences.getLong("last-docked-broadcasted-timestamp", 0));
  }

  @Test
  public void failingChainConnectsInauthenticWithoutMetricsAndPower() throws Exception {
    attach(true);
    assertEquals(DockStatus.DOCK_INAUTHENTIC, state().authenticity);
    assertNull(service.activeSession.metricsStream);
    assertNull(service.activeSession.powerStatusStream);
    // An inauthentic dock gets no "catalog-2" request and no metrics or power streams, yet the
    // same two DOCKED broadcasts as an authentic one.
    assertEquals(0, dock.count("catalog-2"));
    assertEquals(2, sent(DOCKED).size());
  }

  @Test
  public void otherUsbDeviceIsRejectedAndDetachWithoutDockWritesAtoms() throws Exception {
    // Product id 1 is not a supported dock, so no session starts.
    usb(UsbManager.ACTION_USB_DEVICE_ATTACHED, "/dev/bus/usb/001/003", 6353, 1);
    assertTrue(logged("Unsupported USB Device"));
    assertNull(service.activeSession);
    assertEquals(DockingState.UNDOCKED, state().dockState);
    // A detach with no dock session still writes atoms 210011 and 210008.
    usb(UsbManager.ACTION_USB_DEVICE_DETACHED, "/dev/bus/usb/001/003", 6353, 1);
    assertTrue(atom(210011));
    assertTrue(atom(210008));
  }

  @Test
  public void bootClearsLastBroadcastSoTheStateIsSentAgain() throws Exception {
    assertEquals(2, sent(UNDOCKED).size());
    // Another ACTION_MAIN start adds no broadcast, since the UNDOCKED state was already sent.
    app.startService(new Intent(app, DockManagerAndroidService.class).setAction("ACTION_MAIN"));
    host.settle();
    assertEquals(2, sent(UNDOCKED).size());
    app.sendBroadcast(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
    host.settle();
    // After LOCKED_BOOT_COMPLETED the state is sent again: two more UNDOCKED, four in all.
    assertEquals(4, sent(UNDOCKED).size());
    assertEquals(UNDOCKED, service.settingsManager.getDockStatus());
  }

  @Test
  public void leDeskDocksThroughUnsupportedChannel() throws Exception {
    // An LE desk dock docks through UnsupportedChannelService, with no USB dock involved, and
    // stores device type 2 where the USB dock stores 1.
    dockEvent(Intent.EXTRA_DOCK_STATE_LE_DESK);
    assertEquals(DockingState.DOCKED_READY, state().dockState);
    assertTrue(service.dockInfoProvider instanceof UnsupportedChannelService);
    assertEquals("yuzu", sent(DOCKED).get(0).getStringExtra("EXTRA_DOCK_PRODUCT"));
    assertEquals(2, service.settingsManager.preferences.getInt("docked-device-type", -1));
    dockEvent(Intent.EXTRA_DOCK_STATE_UNDOCKED);
    assertEquals(DockingState.UNDOCKED, state().dockState);
    // Undocking adds two UNDOCKED broadcasts to the two from start-up.
    assertEquals(4, sent(UNDOCKED).size());
  }

  @Test
  public void unbindStopsServiceAndHeDeskArmsAudioMetrics() throws Exception {
    // Unbinding stops the service; while undocked it writes no atom 210015.
    service.onUnbind(new Intent(app, DockManagerAndroidService.class));
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertFalse(atom(210015));
    dockEvent(Intent.EXTRA_DOCK_STATE_HE_DESK);
    service.onUnbind(new Intent(app, DockManagerAndroidService.class));
    // After an HE desk dock event, the same unbind writes atom 210015.
    assertTrue(atom(210015));
    dockEvent(Intent.EXTRA_DOCK_STATE_UNDOCKED);
  }

  @Test
  public void heDeskDockAndDockAudio_atomCarriesHostPresence() throws Exception {
    dockEvent(Intent.EXTRA_DOCK_STATE_HE_DESK);
    attach(false);
    shadowOf(app.getSystemService(AudioManager.class))
        .addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_DOCK).build(), true);
    host.settle();
    dock.detach();
    dock = null;
    host.await("audio and dock status atom", () -> atom(210015), 20_000);
    StatsLogItem item = ShadowStatsLog.getStatsLogs().stream().filter(a -> a.atomId() == 210015).findFirst().get();
    // The last two fields: final state (type byte and int), latency to host presence (type byte and long).
    ByteBuffer fields = ByteBuffer.wrap(item.bytes(), 0, item.numBytes()).order(ByteOrder.LITTLE_ENDIAN);
    // Example: the last 14 bytes are a type byte and a 4-byte int, then a type byte and an 8-byte
    // long. So the final state sits at numBytes - 13 and must be 1, and the latency sits at
    // numBytes - 8 and must be above 0.
    assertEquals(1, fields.getInt(item.numBytes() - 13));
    assertTrue(fields.getLong(item.numBytes() - 8) > 0);
  }

  @Test
  public void timeNetworkAndScreenChangesReachTheDock() throws Exception {
    attach(false);
    host.await("first time sync", () -> dock.count("time") == 1 && dock.count("catalog-15") == 1, 20_000);
    // A change while the first time exchange still runs is skipped, so it is repeated.
    host.await("time", () -> {
      // Each poll sends one more time zone broadcast, repeating until the dock has seen a second
      // time exchange.
      app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
      return dock.count("time") > 1;
    }, 20_000);
    // The first registered network callback is called directly; a new available network sends a
    // second "catalog-15" request.
    ConnectivityManager.NetworkCallback callback = shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
    callback.onAvailable(ShadowNetwork.newInstance(1));
    host.await("connection status", () -> dock.count("catalog-15") == 2, 20_000);
    // The session's connectivity object is read by reflection to watch its interactive flag.
    DockConnectivityManager connectivity = ReflectionHelpers.getField(service.activeSession, "dockConnectivity");
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    host.await("screen off", () -> !connectivity.interactive, 20_000);
    // Dreaming stopped counts as the screen on again.
    app.sendBroadcast(new Intent(Intent.ACTION_DREAMING_STOPPED));
    host.await("screen on", () -> connectivity.interactive, 20_000);
  }

  @Test
  public void lostConnectionReconnectsWithoutNewBroadcasts() throws Exception {
    attach(false);
    DeviceConnectionManager first = service.activeSession;
    // The USB error handler is taken from the first session and given a recoverable error, as the
    // USB layer would report it.
    FailureCallback usbErrors = ReflectionHelpers.getField(first.usbCommunicationManager, "errorHandler");
    usbErrors.onError(ErrorRecoverability.RECOVERABLE);
    // A new session replaces the first and reaches DOCKED_READY again.
    host.await("reconnected", () -> service.activeSession != first && state().dockState == DockingState.DOCKED_READY, 20_000);
    // The dock sees a second "system-info" request, but the broadcast counts are unchanged: the
    // two DOCKED from attach and the two UNDOCKED from start-up.
    assertEquals(2, dock.count("system-info"));
    assertEquals(2, sent(DOCKED).size());
    assertEquals(2, sent(UNDOCKED).size());
  }

  @Test
  public void dumpPrintsSettings() {
    service.settingsManager.setOtaEnabled(false);
    StringWriter out = new StringWriter();
    // dump does not use its first argument here, so null is passed and the output is taken from
    // the PrintWriter.
    service.dump(null, new PrintWriter(out), new String[0]);
    assertTrue(out.toString(), out.toString().contains("dock-status=" + UNDOCKED));
    assertTrue(out.toString(), out.toString().contains("ota-updates-enabled=false"));
    // Metrics collection, never set in this test, is printed as NONE.
    assertTrue(out.toString(), out.toString().contains("metrics-collection-enabled=NONE"));
  }
}
