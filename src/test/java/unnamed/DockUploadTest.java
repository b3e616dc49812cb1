package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Device config download, dock metrics upload and crash reports against the HTTP and dock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public final class DockUploadTest {
  private final AndroidHost host = new AndroidHost();
  private HttpStandIn http;
  private DockStandIn dock;

  @Before
  public void start() throws Exception {
    ShadowLog.stream = System.out;
    http = HttpStandIn.start();
    host.run(200);
  }

  @After
  public void stop() {
    if (dock != null) {
      dock.detach();
      host.settle();
    }
    http.stop();
    // The application is created again for each test in the same class loader.
    LoggerConfig.configured.set(false);
    LoggerRegistry.backend.set(null);
  }

  private void await(BooleanSupplier done, long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      host.run(20);
    }
    assertTrue(done.getAsBoolean());
  }

  private DeviceConnectionManager docked() throws InterruptedException {
    dock = DockStandIn.attach();
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    await(() -> service.activeSession != null && service.activeSession.otaUpdater != null, 30_000);
    return service.activeSession;
  }

  @Test
  public void config_downloadedForDockAndPushed() throws Exception {
    byte[] file = "config for STANDIN0001".getBytes(StandardCharsets.UTF_8);
    http.setConfig("STANDIN0001", file);
    docked();
    await(() -> dock.config() != null, 30_000);
    assertArrayEquals(file, dock.config());
    HttpStandIn.Request request = http.requests(HttpStandIn.CONFIG).get(0);
    Map<String, String> params = request.params();
    assertEquals("Dock", params.get("m"));
    assertEquals("12345", params.get("b"));
    assertEquals("stable-channel", params.get("r"));
    assertEquals("standin-token", request.header("X-Dock-Token"));
    // CONFIG_PUSHED starts the update check.
    await(() -> http.requests(HttpStandIn.UPDATE).size() == 1, 20_000);
  }

  @Test
  public void metrics_logUploadedAndResultSentToDock() throws Exception {
    docked();
    byte[] log = "metrics log body".getBytes(StandardCharsets.UTF_8);
    AccountInfo chunk = (AccountInfo) AccountInfo.DEFAULT_INSTANCE.newMutableInstance();
    chunk.payload = ByteString.copyFrom(log);
    chunk.updatedAt = 7;
    chunk.hash = "log-hash";
    chunk.name = "log-signature";
    chunk.email = "dock-agent";
    dock.push(5, chunk, DockStandIn.SUCCESS);
    await(() -> dock.count("catalog-12") == 1, 20_000);
    assertEquals(1, http.metricsLogs().size());
    HttpStandIn.MetricsLog uploaded = http.metricsLogs().get(0);
    assertTrue(uploaded.https);
    assertArrayEquals(log, uploaded.log);
    assertTrue(((TimedFlag) dock.last.get("catalog-12")).enabled);
  }

  @Test
  public void crash_reportUploadedAsMultipart() throws Exception {
    docked();
    CrashHeader header = (CrashHeader) CrashHeader.DEFAULT_INSTANCE.newMutableInstance();
    header.metadata = Map.of("prod", "dock", "ver", "12345");
    CrashFile file = (CrashFile) CrashFile.DEFAULT_INSTANCE.newMutableInstance();
    file.name = "minidump";
    file.data = ByteString.copyFrom("dump bytes".getBytes(StandardCharsets.UTF_8));
    String stream = dock.push(3, header, DockStandIn.MORE_RESPONSES);
    dock.answer(stream, 1, DockStandIn.SUCCESS, 6, DockStandIn.packed(4, file));
    await(() -> http.crashReports().size() == 1, 20_000);
    HttpStandIn.CrashReport report = http.crashReports().get(0);
    assertEquals("dock", report.fields.get("prod"));
    assertArrayEquals("dump bytes".getBytes(StandardCharsets.UTF_8), report.files.get("minidump"));
  }
}
