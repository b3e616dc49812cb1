/*
 * Runs the dock firmware update path against the update server in HttpStandIn and the dock in
 * DockStandIn. Each test gives the server an image and version, docks, and then waits until the
 * dock holds the transferred image, or checks that nothing was fetched. A check is started by a
 * config push, the session's periodic timer, a retry after a server error, or calls over the
 * binder API. Timers fire early through AndroidHost.runTimers on the session's or OtaManager's
 * task trackers. Settings are either written to device-protected shared preferences before docking
 * or set through the API.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Random;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dock's firmware update (check, download, transfer) against the update server and dock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public final class OtaTest extends DockHttpBase {
  private static byte[] image(int size) {
    byte[] image = new byte[size];
    // Seeding with the size makes equal sizes give equal bytes, so image(10) can be called again
    // later to rebuild the expected image.
    new Random(size).nextBytes(image);
    return image;
  }

  @Test
  public void configPushed_imageReachesDock() throws Exception {
    byte[] image = image(100_000);
    // The setters chain on the server. A config is served as well, because the config push is what
    // starts this update check.
    http.setUpdate(image, "2.0").setConfig(null, new byte[] {1, 2, 3});
    dock = DockStandIn.attach();
    host.await(() -> dock.image() != null, 60_000);
    assertArrayEquals(image, dock.image());
    assertEquals(1, http.requests(HttpStandIn.DOWNLOAD).size());
    StringBuilder events = new StringBuilder();
    for (JSONObject event : http.events()) {
      events.append(event.getInt("eventtype")).append(' ');
    }
    // The update events the server received, in the order they were sent, must be exactly these
    // three event types.
    assertEquals("13 14 3 ", events.toString());
  }

  @Test
  public void periodicTimer_checksWithoutConfigPush() throws Exception {
    http.setUpdate(image(10), "2.0");
    dock = new DockStandIn();
    // The dock is built by hand so configAgeSeconds can be set before it is plugged in.
    dock.configAgeSeconds = 0;
    dock.plugIn();
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    host.await(() -> service.activeSession != null && service.activeSession.otaUpdater != null && dock.count("catalog-7") > 0, 30_000);
    // After the session is up, 1000 of host time pass without any update request; only running the
    // session's timers starts the check.
    host.run(1000);
    assertEquals(0, http.requests(HttpStandIn.UPDATE).size());
    AndroidHost.runTimers(service.activeSession.futures);
    host.await(() -> dock.image() != null, 30_000);
    assertArrayEquals(image(10), dock.image());
  }

  @Test
  public void optInOff_configPushStartsNoCheck() throws Exception {
    // The opt-out is committed to device-protected storage before docking, so the session reads it
    // at start.
    app().createDeviceProtectedStorageContext().getSharedPreferences("dock-settings-manager", 0)
        .edit().putBoolean("ota-updates-enabled", false).commit();
    http.setUpdate(image(10), "2.0").setConfig(null, new byte[] {1});
    docked();
    host.await(() -> dock.config() != null, 30_000);
    host.run(2000);
    // The config arrives, but neither a catalog-3 message to the dock nor an update request to the
    // server follows.
    assertEquals(0, dock.count("catalog-3"));
    assertEquals(0, http.requests(HttpStandIn.UPDATE).size());
  }

  @Test
  public void haltAsked_haltSentInsteadOfDownload() throws Exception {
    http.setUpdate(image(10), "2.0").setHalt(true).setConfig(null, new byte[] {1});
    docked();
    // When the server asks for a halt, the dock gets one catalog-11 message, nothing is
    // downloaded, and no image reaches the dock.
    host.await(() -> dock.count("catalog-11") == 1, 40_000);
    assertEquals(0, http.requests(HttpStandIn.DOWNLOAD).size());
    assertEquals(null, dock.image());
  }

  @Test
  public void serverError_noDownloadAndRetryScheduled() throws Exception {
    // Only the first update request fails with 500.
    http.setUpdate(image(10), "2.0").setConfig(null, new byte[] {1}).failNext(HttpStandIn.UPDATE, 1, 500);
    OtaManager ota = docked().otaUpdater;
    host.await(() -> http.requests(HttpStandIn.UPDATE).size() == 1, 40_000);
    // Waits for the retry timer of 30 on checkTasks that the failed check leaves behind.
    host.await(() -> AndroidHost.hasTimer(ota.checkTasks, 30), 20_000);
    assertEquals(0, http.requests(HttpStandIn.DOWNLOAD).size());
    // The failed check leaves the manager idle with its next check scheduled; running it fetches the update.
    AndroidHost.runTimers(ota.checkTasks);
    host.await(() -> dock.image() != null, 30_000);
  }

  /** A unary call over the binder API, as DockApiTest makes it. */
  private Object call(MethodDescriptor method, Object request) throws Exception {
    // The channel is built once per test and reused by later calls.
    if (channel == null) {
      channel = new BinderChannelBuilder(AndroidComponentAddress.forComponent(new android.content.ComponentName(app(), DockManagerAndroidService.class)), app(), new ChannelSecurityPolicy()).managedChannelImplBuilder.build();
    }
    ListenableFuture future = ClientCalls.futureUnaryCall(channel.newCall(method, CallOptions.DEFAULT), request);
    host.await(future::isDone, 30_000);
    return future.get();
  }

  private boolean forceUpdate(String path) throws Exception {
    // The file path goes in otaFilePath, and the updated field of the reply tells whether the
    // image was sent to the dock.
    HgsIdRequest request = (HgsIdRequest) HgsIdRequest.DEFAULT_INSTANCE.newMutableInstance();
    request.otaFilePath = path;
    return ((OtaOptInRequest) call(DockStateRpc.getProxyStatusMethod(), request)).updated;
  }

  @Test
  public void forceUpdateOverApi_localFileStreamedToDock() throws Exception {
    // A forced update is refused while automatic updates are on, and for a missing file.
    docked();
    java.io.File file = java.io.File.createTempFile("ota", ".bin");
    file.deleteOnExit();
    byte[] image = image(70_000);
    java.nio.file.Files.write(file.toPath(), image);
    // Refused while automatic updates are still on.
    assertEquals(false, forceUpdate(file.getPath()));
    call(DockStateRpc.setOtaOptInMethod(), optIn(false));
    // Waits until the manager has seen the opt-out, since the forced update depends on
    // checkingEnabled being false.
    host.await(() -> !service().activeSession.otaUpdater.checkingEnabled, 10_000);
    assertEquals(false, forceUpdate(file.getPath() + ".missing"));
    assertEquals(true, forceUpdate(file.getPath()));
    assertArrayEquals(image, dock.image());
    // The forced image comes from the local file, so the update server is never asked.
    assertEquals(0, http.requests(HttpStandIn.UPDATE).size());
  }

  @Test
  public void intervalBypass_checksDespiteRecentUpdate() throws Exception {
    http.setUpdate(image(10), "2.0").setConfig(null, new byte[] {1});
    dock = new DockStandIn();
    // otaAgeSeconds 60 makes the dock report a recent update, inside the check interval.
    dock.otaAgeSeconds = 60;
    dock.plugIn();
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    host.await(() -> service.activeSession != null && service.activeSession.otaUpdater != null && dock.count("catalog-3") == 1, 30_000);
    OtaManager ota = service.activeSession.otaUpdater;
    // A dock updated within the check interval defers the check by the interval.
    host.await(() -> AndroidHost.hasTimer(ota.checkTasks, 3600), 20_000);
    assertEquals(0, http.requests(HttpStandIn.UPDATE).size());
    ToggleSettingProto on = (ToggleSettingProto) ToggleSettingProto.DEFAULT_INSTANCE.newMutableInstance();
    on.enabled = true;
    // Turns the bypass on and reads it back through the getter before checking that the manager's
    // flag followed.
    call(DockStateRpc.setOtaIntervalBypassMethod(), on);
    assertTrue(((DockStatusMessage) call(DockStateRpc.getOtaIntervalBypassMethod(), EmptyRequest.DEFAULT_INSTANCE)).enabled);
    assertTrue(ota.intervalBypassed);
    // Firing the deferred check now fetches the image despite the recent update, and catalog-3 is
    // sent at least a second time.
    AndroidHost.runTimers(ota.checkTasks);
    host.await(() -> dock.image() != null, 30_000);
    assertTrue(dock.count("catalog-3") >= 2);
  }

  private static Object optIn(boolean on) {
    BooleanSettingProto request = (BooleanSettingProto) BooleanSettingProto.DEFAULT_INSTANCE.newMutableInstance();
    request.enabled = on;
    return request;
  }

  private DockManagerAndroidService service() {
    return host.service(DockManagerAndroidService.class);
  }

  private static android.app.Application app() {
    return org.robolectric.RuntimeEnvironment.getApplication();
  }
}
