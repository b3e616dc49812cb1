/*
 * Runs a docked session end to end for config download, metrics upload and crash reports. Each
 * test docks through the base class, has DockStandIn push messages or HttpStandIn queue responses
 * and failures, and then waits on the host with host.await until a request count, an upload or a
 * dock reply appears. Retry and backoff timers fire early: the ListenableFutureTracker that holds
 * them is reached by reflection and handed to AndroidHost.runTimers. The last test goes through
 * the binder API with a unary call instead of a dock push. Requests, uploaded logs and crash
 * reports are read back from HttpStandIn and checked field by field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.nio.charset.StandardCharsets;
import android.content.ComponentName;
import com.google.common.util.concurrent.ListenableFuture;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device config download, dock metrics upload and crash reports against the HTTP and dock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public final class DockUploadTest extends DockHttpBase {
  /** Waits for {@code done}, running early the timers the code scheduled on the tracker. */
  private void awaitRunningTimers(Supplier<ListenableFutureTracker> timers, BooleanSupplier done) throws Exception {
    // Loops until done holds or 30 s of wall time pass. Each round advances the host by 50 and
    // then fires whatever timers the tracker holds, so a backoff of several seconds finishes in a
    // few rounds. The supplier is called again every round, so the tracker is looked up afresh
    // from its owner each time.
    for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      host.run(50);
      AndroidHost.runTimers(timers.get());
    }
    // Fails the test when the deadline passed before done became true.
    assertTrue(done.getAsBoolean());
  }

  private static Object field(Object owner, String name) throws ReflectiveOperationException {
    // getDeclaredField looks only at the owner's own class, so a field inherited from a superclass
    // throws NoSuchFieldException; the callers turn that into an AssertionError.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private static AccountInfo metricsLog(byte[] log) {
    // The whole log goes in a single chunk at offset 0 with index 7.
    return metricsChunk(log, 7, 0);
  }

  /** A chunk of log {@code index}, placed at {@code offset} bytes into the log. */
  private static AccountInfo metricsChunk(byte[] chunkBytes, long index, long offset) {
    // Starts from a mutable instance of the default message so the fields can be assigned
    // directly. The hash and signature strings set here come back as sha1 and hmac in the
    // https-refused test.
    AccountInfo chunk = (AccountInfo) AccountInfo.DEFAULT_INSTANCE.newMutableInstance();
    chunk.payload = ByteString.copyFrom(chunkBytes);
    chunk.offset = offset;
    chunk.index = index;
    chunk.hash = "log-hash";
    chunk.signature = "log-signature";
    chunk.userAgent = "dock-agent";
    return chunk;
  }

  @Test
  public void config_downloadedForDockAndPushed() throws Exception {
    byte[] file = "config for STANDIN0001".getBytes(StandardCharsets.UTF_8);
    http.setConfig("STANDIN0001", file);
    docked();
    host.await(() -> dock.config() != null, 30_000);
    assertArrayEquals(file, dock.config());
    // Only the first config request is inspected. It must carry model, build and channel as the
    // query parameters m, b and r, and the token in the X-Dock-Token header.
    HttpStandIn.Request request = http.requests(HttpStandIn.CONFIG).get(0);
    Map<String, String> params = request.params();
    assertEquals("Dock", params.get("m"));
    assertEquals("12345", params.get("b"));
    assertEquals("stable-channel", params.get("r"));
    assertEquals("standin-token", request.header("X-Dock-Token"));
    // CONFIG_PUSHED starts the update check.
    host.await(() -> http.requests(HttpStandIn.UPDATE).size() == 1, 20_000);
  }

  @Test
  public void metrics_logsPushedBackToBack_eachUploadedWithAResultToTheDock() throws Exception {
    docked();
    Set<String> logs = new HashSet<>();
    // Six logs alternate: even-numbered ones arrive as one message answered SUCCESS, and
    // odd-numbered ones arrive as two halves on one stream.
    for (int i = 0; i < 6; i++) {
      byte[] log = ("metrics log body " + i).getBytes(StandardCharsets.UTF_8);
      logs.add(new String(log, StandardCharsets.UTF_8));
      if (i % 2 == 0) {
        dock.push(5, metricsChunk(log, i, 0), DockStandIn.SUCCESS);
      } else { // a log of two messages on one stream
        // For "metrics log body 1" (18 bytes), half is 9. The first push carries bytes 0 to 8 at
        // offset 0, and the answer on the same stream carries bytes 9 to 17 at offset 9.
        int half = log.length / 2;
        String stream = dock.push(5, metricsChunk(Arrays.copyOf(log, half), i, 0), DockStandIn.MORE_RESPONSES);
        dock.answer(stream, 1, DockStandIn.SUCCESS, 6, DockStandIn.packed(5, metricsChunk(Arrays.copyOfRange(log, half, log.length), i, half)));
      }
      // The dock pushes the next log as soon as it has the result for this one.
      int results = i + 1;
      // results is an effectively final copy of i + 1 so the lambda can capture it. The wait
      // expects exactly one more catalog-12 reply per log before the next log is pushed.
      host.await("result for log " + i, () -> dock.count("catalog-12") == results, 20_000);
      assertTrue(((TimedFlag) dock.last.get("catalog-12")).enabled);
    }
    // The logs are compared as sets, so upload order is not checked, and every upload must have
    // gone over https.
    Set<String> uploaded = new HashSet<>();
    for (HttpStandIn.MetricsLog upload : http.metricsLogs()) {
      assertTrue(upload.https);
      uploaded.add(new String(upload.log, StandardCharsets.UTF_8));
    }
    assertEquals(logs, uploaded);
  }

  @Test
  public void crash_reportUploadedAsMultipart() throws Exception {
    docked();
    CrashHeader header = (CrashHeader) CrashHeader.DEFAULT_INSTANCE.newMutableInstance();
    // These metadata entries come back as the report's form fields; the file name becomes the key
    // of its attached bytes.
    header.metadata = Map.of("prod", "dock", "ver", "12345");
    CrashFile file = (CrashFile) CrashFile.DEFAULT_INSTANCE.newMutableInstance();
    file.name = "minidump";
    file.data = ByteString.copyFrom("dump bytes".getBytes(StandardCharsets.UTF_8));
    // The header opens a stream with MORE_RESPONSES, and the file follows as the answer on that
    // stream; the report is expected only after both have arrived.
    String stream = dock.push(3, header, DockStandIn.MORE_RESPONSES);
    dock.answer(stream, 1, DockStandIn.SUCCESS, 6, DockStandIn.packed(4, file));
    host.await(() -> http.crashReports().size() == 1, 20_000);
    HttpStandIn.CrashReport report = http.crashReports().get(0);
    assertEquals("dock", report.fields.get("prod"));
    assertArrayEquals("dump bytes".getBytes(StandardCharsets.UTF_8), report.files.get("minidump"));
  }

  @Test
  public void config_failedDownloadAndFailedPushRetried() throws Exception {
    byte[] file = "config".getBytes(StandardCharsets.UTF_8);
    // The first config request is answered with 500.
    http.setConfig(null, file).failNext(HttpStandIn.CONFIG, 1, 500);
    // Adding 6 to dock.failing makes the dock refuse that push until it is removed below; the dock
    // is built by hand so this is set before plugIn.
    dock = new DockStandIn();
    dock.failing.add(6);
    dock.plugIn();
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    // The session and its config manager must exist before the supplier below can reach them.
    host.await(() -> service.activeSession != null && http.requests(HttpStandIn.CONFIG).size() == 1, 30_000);
    Supplier<ListenableFutureTracker> timers = () -> {
      try {
        // The tracker is read through the session's dcsConfigManager field each time, so the
        // current session's timers are the ones run.
        return ((DcsConfigurationManager) field(service.activeSession, "dcsConfigManager")).futureTracker;
      } catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
    };
    // A failed download is retried with the same identity; a push the dock refuses starts over.
    awaitRunningTimers(timers, () -> dock.count("catalog-6") == 1);
    // Two requests by now: the one that got 500 and the retry that succeeded, after which the
    // refused push was counted once.
    assertEquals(2, http.requests(HttpStandIn.CONFIG).size());
    dock.failing.remove(6);
    awaitRunningTimers(timers, () -> dock.config() != null);
    assertArrayEquals(file, dock.config());
    // With the refusal gone, the download runs a third time and the config reaches the dock;
    // catalog-7 is then counted twice.
    assertEquals(3, http.requests(HttpStandIn.CONFIG).size());
    assertEquals(2, dock.count("catalog-7"));
  }

  @Test
  public void metrics_httpsRefusedThenPlainHttpWithEncryptedHashes() throws Exception {
    DeviceConnectionManager session = docked();
    // The next six metrics requests get 503.
    http.failNext(HttpStandIn.METRICS, 6, 503);
    byte[] log = "metrics log body".getBytes(StandardCharsets.UTF_8);
    dock.push(5, metricsLog(log), DockStandIn.SUCCESS);
    // The https attempts back off 1, 2, 4, 8 and 16 s; those timers run early here.
    awaitRunningTimers(() -> {
      try {
        return (ListenableFutureTracker) field(session.metricsStream.uploader, "futureTracker");
      } catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
    }, () -> dock.count("catalog-12") == 1);
    List<HttpStandIn.Request> requests = http.requests(HttpStandIn.METRICS);
    // Seven requests: the six refused https attempts, then a single plain-http attempt that
    // succeeded.
    assertEquals(7, requests.size());
    for (int i = 0; i < 6; i++) {
      // Each of the six refused attempts must have sent a gzip-encoded body.
      assertEquals("gzip", requests.get(i).header("Content-Encoding"));
    }
    HttpStandIn.MetricsLog uploaded = http.metricsLogs().get(0);
    assertFalse(uploaded.https);
    assertEquals("log-hash", uploaded.sha1);
    assertEquals("log-signature", uploaded.hmac);
    assertArrayEquals(log, uploaded.log);
    // reportingInfo is parsed as a MetricsLogMessage; it must record the six failed attempts and
    // the last response code, 503.
    MetricsLogMessage info = (MetricsLogMessage) GeneratedMessageLite.parseFrom(
        MetricsLogMessage.DEFAULT_INSTANCE, uploaded.reportingInfo, uploaded.reportingInfo.length);
    assertEquals(6, info.attemptCount);
    assertEquals(503, info.responseCode);
    assertTrue(((TimedFlag) dock.last.get("catalog-12")).enabled);
  }

  @Test
  public void uploadCrashReportApi_dockReportUploaded() throws Exception {
    docked();
    // Builds a binder channel to the running service, as a client app would.
    channel = new BinderChannelBuilder(AndroidComponentAddress.forComponent(new ComponentName(RuntimeEnvironment.getApplication(), DockManagerAndroidService.class)),
        RuntimeEnvironment.getApplication(), new ChannelSecurityPolicy()).managedChannelImplBuilder.build();
    ListenableFuture future = ClientCalls.futureUnaryCall(channel.newCall(DockStateRpc.uploadCrashReportMethod(), CallOptions.DEFAULT),
        UploadCrashReportRequest.DEFAULT_INSTANCE);
    host.await(future::isDone, 20_000);
    String url = ((UploadCrashReportResponse) future.get()).reportUrl;
    host.await(() -> http.crashReports().size() == 1, 20_000);
    // The report id that the dock received in its last catalog-5 message must appear in the URL
    // the API returned.
    String id = ((FeedbackReportRequest) dock.last.get("catalog-5")).reportId;
    assertTrue(url, url.contains(id));
  }
}
