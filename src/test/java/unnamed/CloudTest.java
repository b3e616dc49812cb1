package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 16: the cloud connection opened with cast-auth credentials, and the dock settings it carries. */
@RunWith(RobolectricTestRunner.class)
public final class CloudTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final AndroidHost host = new AndroidHost();
  private DockStandIn dock;
  private CastAuthStandIn castAuth;
  private CloudStandIn cloud;

  @Before
  public void setUp() {
    // The cloud code reads its flags from these system properties, so both must be true before any
    // service starts; tearDown clears them so one test's values never reach the next.
    System.setProperty("dockmanager.flag.CloudSettingsFeature", "true");
    System.setProperty("dockmanager.flag.FeatureFlags", "true");
    castAuth = CastAuthStandIn.install(app);
    cloud = CloudStandIn.install();
  }

  @After
  public void tearDown() {
    // Only tests that plugged in a dock and did not detach it themselves leave dock non-null.
    // Settling afterwards lets the undock work finish before the process reset.
    if (dock != null) {
      dock.detach();
      host.settle();
    }
    cloud.uninstall();
    AndroidHost.resetProcess();
    System.clearProperty("dockmanager.flag.CloudSettingsFeature");
    System.clearProperty("dockmanager.flag.FeatureFlags");
    // Cleared even though only one test sets it, so a missing key is the default for every other
    // test.
    System.clearProperty("dockmanager.flag.cft");
  }

  @Test
  public void dockedDockConnectsToCloudAndGetsMetricsOptIn() throws Exception {
    // This value is expected back verbatim as the x-goog-api-key stream header below.
    System.setProperty("dockmanager.flag.cft", "api-key-1");
    plugInDock();
    host.await(() -> dock.metricsOptIn, 20_000);
    Metadata headers = cloud.streamHeaders.get(0);
    assertEquals(castAuth.deviceId, headers.get("x-goog-nest-app-device-id"));
    assertEquals("api-key-1", headers.get("x-goog-api-key"));
    // The first message received is the one with id "null-message", and its body case is 3.
    assertEquals("null-message", cloud.received.get(0).messageId);
    assertEquals(3, cloud.received.get(0).bodyCase);
    // The first trait query names the dock's own hgs id, set in plugInDock.
    assertEquals("hgs-1", ((ResourceQuery) cloud.getRequests.get(0).queries.get(0)).resource.id);
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    // With no client bound any more, undocking stops the service and closes the stream.
    host.service(DockManagerAndroidService.class).onUnbind(new Intent());
    dock.detach();
    dock = null;
    host.await(() -> cloud.streamsEnded.get() == 1, 20_000);
    assertFalse(cloud.isOpen());
  }

  @Test
  public void failedTraitSyncLeavesTheDockAndPushesStillReachIt() throws Exception {
    // Every trait get fails with UNAVAILABLE, so the initial sync is logged as failed and the
    // dock's opt-in stays false until the push below.
    cloud.failGet = StatusCode.UNAVAILABLE;
    plugInDock();
    host.await(() -> logged("Cannot apply cloud settings."), 20_000);
    assertTrue(logged("Failed to sync traits"));
    assertFalse(dock.metricsOptIn);
    cloud.pushDockSettings(true, "hgs-1");
    // Waiting on both conditions makes sure the reply to the push, the second message, has arrived
    // before it is read.
    host.await(() -> dock.metricsOptIn && cloud.received.size() == 2, 20_000);
    // The reply shares the null-message's layout, so the server reads it with the same class.
    ConnectionMessage reply = cloud.received.get(1);
    assertEquals("push-1", reply.messageId);
    assertEquals(5, reply.bodyCase);
    // One pushed setting yields one entry in the reply set.
    assertEquals(1, ((TraitReplySet) reply.body).entries.size());
  }

  @Test
  public void withoutFlagPermissionOrBindingNoStreamOpens() throws Exception {
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    // With the flag off, openCloudConnection returns before logging its own name.
    System.setProperty("dockmanager.flag.CloudSettingsFeature", "false");
    service.openCloudConnection();
    assertFalse(logged("openCloudConnection"));
    System.setProperty("dockmanager.flag.CloudSettingsFeature", "true");
    // Second case: the flag is on but the cast-auth permission is denied, so binding is refused
    // with two log lines.
    castAuth.denyPermission();
    service.openCloudConnection();
    host.settle();
    assertTrue(logged("Permission missing: com.google.android.apps.nest.CAST_AUTH_SERVICE"));
    assertTrue(logged("Failed to bind to CastAuth apk"));
    shadowOf(app).grantPermissions(CastAuthStandIn.PERMISSION);
    // Third case: the permission is granted but the bind itself fails; none of the three attempts
    // reaches cast-auth or opens a stream.
    castAuth.failBind();
    service.openCloudConnection();
    host.await(() -> logged("Failed to bind service to com.google.android.apps.nest.castauth"), 20_000);
    assertTrue(castAuth.requests.isEmpty());
    assertTrue(cloud.streamHeaders.isEmpty());
  }

  @Test
  public void pendingCastAuthRegistrationIsAskedAgainAfterAMinute() throws Exception {
    castAuth.pendingRegistration = 3;
    host.service(DockManagerAndroidService.class).openCloudConnection();
    host.await(() -> castAuth.requests.size() == 3, 20_000);
    assertEquals(List.of(1, 2, 3), castAuth.requests);
    assertTrue(cloud.streamHeaders.isEmpty());
    // Idling the main looper for a minute fires the retry, which repeats the same numbered round
    // of three before the stream opens.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    host.await(cloud::isOpen, 20_000);
    assertEquals(List.of(1, 2, 3, 1, 2, 3), castAuth.requests);
  }

  @Test
  public void castAuthProcessDeathThenBindingDiedUnbindsWithoutThrowing() throws Exception {
    castAuth.pendingRegistration = 3;
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    service.openCloudConnection();
    host.await(() -> castAuth.requests.size() == 3, 20_000);
    // The cast-auth binding is found among the app's bound connections by its type, so the test
    // can call its callbacks directly.
    ServiceConnection connection = shadowOf(app).getBoundServiceConnections().stream()
        .filter(c -> c instanceof CastAuthServiceConnection).findFirst().orElseThrow();
    // As Android reports a dead service process, then a binding that will not come back.
    connection.onServiceDisconnected(CastAuthStandIn.COMPONENT);
    connection.onBindingDied(CastAuthStandIn.COMPONENT);
    // After both callbacks the client is in DISCONNECTING, with no exception thrown out of either.
    assertEquals(ConnectionState3.DISCONNECTING, service.castAuthClient.state);
  }

  @Test
  public void transientStreamErrorsReopenAndOthersStop() throws Exception {
    host.service(DockManagerAndroidService.class).openCloudConnection();
    host.await(cloud::isOpen, 20_000);
    cloud.end(StatusCode.UNAVAILABLE, "going away");
    // UNAVAILABLE reopens: a second stream with its own headers, and six cast-auth requests
    // counted by then.
    host.await(() -> cloud.streamHeaders.size() == 2 && cloud.isOpen(), 20_000);
    assertEquals(6, castAuth.requests.size());
    cloud.end(StatusCode.PERMISSION_DENIED, "no");
    host.await(() -> logged("Cloud connection was force-stopped."), 20_000);
    // PERMISSION_DENIED does not reopen: the header count stays at two and the connection state
    // ends STOPPED.
    assertEquals(2, cloud.streamHeaders.size());
    assertEquals(ConnectionState.STOPPED, host.service(DockManagerAndroidService.class).cloudConnection.state.get());
  }

  private void plugInDock() {
    // hgsId is set before plugIn so the dock reports it from its first answer.
    dock = new DockStandIn();
    dock.hgsId = "hgs-1";
    dock.plugIn();
  }

  private static boolean logged(String text) {
    // Matches on any substring of any logged message, from any tag.
    return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
  }
}
