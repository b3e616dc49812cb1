package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** The served API: a client binds DockManagerAndroidService and calls over the binder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbDeviceIdStandIn.class)
public final class DockApiTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final AndroidHost host = new AndroidHost();
  private DockStandIn dock;
  private ManagedChannel channel;

  /**
   * Logs go to standard output for debugging; run(200) lets the service start before the channel
   * is built. The returned controller is the same object the service answers calls with, so tests
   * can read its fields directly.
   */
  private DockManagerGrpcImpl boot() throws Exception {
    ShadowLog.stream = System.out;
    host.run(200);
    // The channel addresses the service by component, with a fresh ChannelSecurityPolicy, and is
    // kept in a field so stop can shut it down.
    channel = new BinderChannelBuilder(AndroidComponentAddress.forComponent(new ComponentName(app, DockManagerAndroidService.class)), app, new ChannelSecurityPolicy()).managedChannelImplBuilder.build();
    return (DockManagerGrpcImpl) host.service(DockManagerAndroidService.class).dockController;
  }

  private DockManagerGrpcImpl docked(String hgsId) throws Exception {
    DockManagerGrpcImpl impl = boot();
    dock = new DockStandIn();
    dock.hgsId = hgsId;
    dock.plugIn();
    // Tests that call the dock need DOCKED_READY first; until then dock calls answer as if
    // undocked.
    host.await(() -> impl.dockState == DockingState.DOCKED_READY, 15_000);
    return impl;
  }

  @After
  public void stop() {
    // The channel is shut down first so no call is in flight while the dock is detached; settle
    // then lets the undock finish before the process reset.
    if (channel != null) {
      channel.shutdownNow();
    }
    if (dock != null) {
      dock.detach();
      host.settle();
    }
    AndroidHost.resetProcess();
  }

  /**
   * Waits up to 15 s for the future through host.await, then get() gives the response or throws
   * ExecutionException carrying the call's failure.
   */
  private Object call(MethodDescriptor method, Object request) throws Exception {
    ListenableFuture future = ClientCalls.futureUnaryCall(channel.newCall(method, CallOptions.DEFAULT), request);
    host.await(future::isDone, 15_000);
    return future.get();
  }

  /**
   * Returns the status code of a failed call. A call that succeeds is an AssertionError, so an
   * expected failure cannot pass silently.
   */
  private StatusCode failure(MethodDescriptor method, Object request) throws Exception {
    try {
      call(method, request);
    } catch (ExecutionException e) {
      return ((StatusRuntimeException) e.getCause()).status.code;
    }
    throw new AssertionError("call succeeded");
  }

  /**
   * Used where the test sets request fields; requests with no field set pass DEFAULT_INSTANCE
   * directly.
   */
  private static Object msg(Object defaultInstance) {
    return ((GeneratedMessageLite) defaultInstance).newMutableInstance();
  }

  @Test
  public void getDockState_undockedThenDockedReady() throws Exception {
    boot();
    DockStateResponse undocked = (DockStateResponse) call(DockStateRpc.getDockStateMethod(), GetDockStateRequest.DEFAULT_INSTANCE);
    assertEquals(DockingState.UNDOCKED.getNumber(), undocked.state.connectionState);
    // Undocked, the state has no info at all, not an empty one.
    assertNull(undocked.state.info);

    dock = DockStandIn.attach();
    DockManagerGrpcImpl impl = (DockManagerGrpcImpl) host.service(DockManagerAndroidService.class).dockController;
    host.await(() -> impl.dockState == DockingState.DOCKED_READY, 15_000);
    DockState ready = ((DockStateResponse) call(DockStateRpc.getDockStateMethod(), GetDockStateRequest.DEFAULT_INSTANCE)).state;
    assertEquals(DockingState.DOCKED_READY.getNumber(), ready.connectionState);
    assertEquals(DockStatus.DOCK_AUTHENTIC.getNumber(), ready.authenticity);
    assertEquals("korlan", ready.info.name);
    assertEquals("12345", ready.info.serial);
  }

  @Test
  public void getDockStateStream_sendsLaterEventsUntilCancelled() throws Exception {
    DockManagerGrpcImpl impl = boot();
    // Written from the call listener and read by the test's await, so a copy-on-write list is used
    // for reads during concurrent adds.
    List<Integer> states = new CopyOnWriteArrayList<>();
    ClientCall call = channel.newCall(DockStateRpc.getDockStateStreamMethod(), CallOptions.DEFAULT);
    call.start(new ClientCallListener() {
      @Override
      public void onMessage(Object message) {
        states.add(((DockStateStreamResponse) message).state.connectionState);
      }
    }, new Metadata());
    // Asks for up to 100 messages, enough for every state change in this test; the single request
    // is sent and half-closed before any state arrives.
    call.request(100);
    call.sendMessage(GetDockStateStreamRequest.DEFAULT_INSTANCE);
    call.halfClose();
    host.await(() -> states.contains(DockingState.UNDOCKED.getNumber()), 15_000);

    dock = DockStandIn.attach();
    host.await(() -> states.contains(DockingState.DOCKED_READY.getNumber()), 15_000);
    dock.detach();
    dock = null;
    // After the detach the newest state, not just any, must be UNDOCKED; DOCKED_INITIALIZING is
    // checked only as having been sent at some point.
    host.await(() -> states.get(states.size() - 1) == DockingState.UNDOCKED.getNumber(), 15_000);
    assertTrue(states.contains(DockingState.DOCKED_INITIALIZING.getNumber()));

    call.cancel("done", null);
    // Cancelling the client call removes the server's observer, so stateObservers drains to empty.
    host.await(impl.stateObservers::isEmpty, 15_000);
  }

  @Test
  public void hgsId_fromDockAndCache() throws Exception {
    docked("hgs-1");
    assertEquals("hgs-1", ((SetOtaOptInResponse) call(DockStateRpc.getHgsIdMethod(), msg(HgsIdRequest.DEFAULT_INSTANCE))).hgsId);
    assertEquals("hgs-1", ((SetMetricsOptInResponse) call(DockStateRpc.getHgsIdCacheMethod(), GetHgsIdCacheRequest.DEFAULT_INSTANCE)).hgsId);
    // Example: the dock now answers after 3000 ms while the request's timeout is 300_000_000 ns,
    // which is 0.3 s, so the call falls back to the cached "hgs-1".
    dock.delayMillis = 3000;
    GetHgsIdOrCacheRequest request = (GetHgsIdOrCacheRequest) msg(GetHgsIdOrCacheRequest.DEFAULT_INSTANCE);
    request.timeout = (ProtoDuration) msg(ProtoDuration.DEFAULT_INSTANCE);
    request.timeout.nanos = 300_000_000;
    assertEquals("hgs-1", ((LinkDeviceResponse) call(DockStateRpc.getHgsIdOrCacheIfTimeoutMethod(), request)).hgsId);
  }

  @Test
  public void linkDeviceAndSetupCompleted_reachTheDock() throws Exception {
    // The dock starts with an empty hgs id; the link call writes "hgs-3" to the dock itself.
    docked("");
    LinkDeviceRequest link = (LinkDeviceRequest) msg(LinkDeviceRequest.DEFAULT_INSTANCE);
    link.hgsId = "hgs-3";
    call(DockStateRpc.linkDeviceMethod(), link);
    assertEquals("hgs-3", dock.hgsId);
    call(DockStateRpc.setupCompletedMethod(), SetupCompletedRequest.DEFAULT_INSTANCE);
    assertTrue(dock.setupCompleted);
  }

  @Test
  public void getProxyStatus_forcesOtaOnlyOnNonProductionBuilds() throws Exception {
    docked("");
    HgsIdRequest request = (HgsIdRequest) msg(HgsIdRequest.DEFAULT_INSTANCE);
    // The path does not exist; the checks rest only on whether the call is refused.
    request.otaFilePath = "/no/such/ota";
    // Automatic updates are on, so the forced update is refused.
    assertFalse(((OtaOptInRequest) call(DockStateRpc.getProxyStatusMethod(), request)).updated);
    ShadowBuild.setType("user");
    // On a "user" build the same request fails with UNKNOWN.
    assertEquals(StatusCode.UNKNOWN, failure(DockStateRpc.getProxyStatusMethod(), request));
  }

  @Test
  public void metricsOptIn_setOnTheDockAndCachedWhenUndocked() throws Exception {
    DockManagerGrpcImpl impl = docked("");
    EnabledFlagMessage on = (EnabledFlagMessage) msg(EnabledFlagMessage.DEFAULT_INSTANCE);
    on.enabled = true;
    call(DockStateRpc.setMetricsOptInMethod(), on);
    assertTrue(dock.metricsOptIn);
    assertTrue(((StatusFlagsMessage) call(DockStateRpc.getMetricsOptInMethod(), GetMetricsOptInRequest.DEFAULT_INSTANCE)).enabled);
    // Once undocked, the opt-in is still reported true, as the cached value.
    dock.detach();
    dock = null;
    host.await(() -> impl.dockState == DockingState.UNDOCKED, 15_000);
    assertTrue(((StatusFlagsMessage) call(DockStateRpc.getMetricsOptInMethod(), GetMetricsOptInRequest.DEFAULT_INSTANCE)).enabled);
  }

  @Test
  public void otaSettings_changeAndReport() throws Exception {
    DockManagerGrpcImpl impl = boot();
    BooleanSettingProto off = (BooleanSettingProto) msg(BooleanSettingProto.DEFAULT_INSTANCE);
    // An unset BooleanSettingProto means off; the response echoes the new value, and the setting
    // is also read back from impl.settings.
    assertFalse(((VolumeSettingProto) call(DockStateRpc.setOtaOptInMethod(), off)).enabled);
    assertFalse(((RetryStatusMessage) call(DockStateRpc.getOtaOptInMethod(), EmptyRequest.DEFAULT_INSTANCE)).enabled);
    assertFalse(impl.settings.isOtaEnabled());

    StringSettingProto server = (StringSettingProto) msg(StringSettingProto.DEFAULT_INSTANCE);
    server.name = "http://127.0.0.1:9/update";
    assertEquals(server.name, ((IndexLabelProto) call(DockStateRpc.setOtaServerMethod(), server)).label);
    assertEquals(server.name, ((NamedStatusMessage) call(DockStateRpc.getOtaServerMethod(), EmptyRequest.DEFAULT_INSTANCE)).name);
    // An empty name does not store an empty server: the answer is a built-in default address
    // instead.
    server.name = "";
    assertEquals("https://tools.google.com/service/update2/json", ((IndexLabelProto) call(DockStateRpc.setOtaServerMethod(), server)).label);

    ToggleSettingProto bypass = (ToggleSettingProto) msg(ToggleSettingProto.DEFAULT_INSTANCE);
    bypass.enabled = true;
    call(DockStateRpc.setOtaIntervalBypassMethod(), bypass);
    assertTrue(((DockStatusMessage) call(DockStateRpc.getOtaIntervalBypassMethod(), EmptyRequest.DEFAULT_INSTANCE)).enabled);
  }

  @Test
  public void otaServerAndBypass_refusedOnProductionBuilds() throws Exception {
    boot();
    // The type is switched after boot, so the refusals below come from per-call checks on the
    // build type, while the OTA opt-in is still allowed.
    ShadowBuild.setType("user");
    StringSettingProto server = (StringSettingProto) msg(StringSettingProto.DEFAULT_INSTANCE);
    server.name = "http://127.0.0.1:9/update";
    assertEquals(StatusCode.UNKNOWN, failure(DockStateRpc.setOtaServerMethod(), server));
    assertEquals(StatusCode.UNKNOWN, failure(DockStateRpc.getOtaServerMethod(), EmptyRequest.DEFAULT_INSTANCE));
    assertEquals(StatusCode.UNKNOWN, failure(DockStateRpc.setOtaIntervalBypassMethod(), ToggleSettingProto.DEFAULT_INSTANCE));
    assertEquals(StatusCode.UNKNOWN, failure(DockStateRpc.getOtaIntervalBypassMethod(), EmptyRequest.DEFAULT_INSTANCE));
    BooleanSettingProto on = (BooleanSettingProto) msg(BooleanSettingProto.DEFAULT_INSTANCE);
    on.enabled = true;
    assertTrue(((VolumeSettingProto) call(DockStateRpc.setOtaOptInMethod(), on)).enabled);
  }

  @Test
  public void uploadCrashReport_triggersTheReportAndAnswersWithItsLookup() throws Exception {
    docked("");
    UploadCrashReportResponse response = (UploadCrashReportResponse) call(DockStateRpc.uploadCrashReportMethod(), UploadCrashReportRequest.DEFAULT_INSTANCE);
    // The dock must receive exactly one "catalog-5" request; the answer's reportUrl must begin
    // with the expected lookup prefix.
    host.await(() -> dock.count("catalog-5") == 1, 15_000);
    assertTrue(response.toString(), response.reportUrl.startsWith("https://crash-reports.example/browse?q=usercomments%3D%27"));
  }

  @Test
  public void dockCalls_answerEmptyWhenUndocked() throws Exception {
    boot();
    // With no dock, hgs id calls answer the empty string rather than failing, link and setup
    // succeed without effect, and metrics opt-in reads false.
    assertEquals("", ((SetOtaOptInResponse) call(DockStateRpc.getHgsIdMethod(), msg(HgsIdRequest.DEFAULT_INSTANCE))).hgsId);
    assertEquals("", ((SetMetricsOptInResponse) call(DockStateRpc.getHgsIdCacheMethod(), GetHgsIdCacheRequest.DEFAULT_INSTANCE)).hgsId);
    // The default request carries no timeout, and with no dock and no cache this call fails with
    // UNKNOWN.
    assertEquals(StatusCode.UNKNOWN, failure(DockStateRpc.getHgsIdOrCacheIfTimeoutMethod(), GetHgsIdOrCacheRequest.DEFAULT_INSTANCE));
    call(DockStateRpc.linkDeviceMethod(), LinkDeviceRequest.DEFAULT_INSTANCE);
    call(DockStateRpc.setupCompletedMethod(), SetupCompletedRequest.DEFAULT_INSTANCE);
    assertFalse(((StatusFlagsMessage) call(DockStateRpc.getMetricsOptInMethod(), GetMetricsOptInRequest.DEFAULT_INSTANCE)).enabled);
  }

  @Test
  public void callerPolicy_productionBuildAdmitsOnlyTrustedCallers() throws Exception {
    // Set before boot so the service is started on a "user" build.
    ShadowBuild.setType("user");
    boot();
    // Any uid other than the app's own is refused with PERMISSION_DENIED; the app's own uid is
    // admitted.
    ShadowBinder.setCallingUid(android.os.Process.myUid() + 1);
    assertEquals(StatusCode.PERMISSION_DENIED, failure(DockStateRpc.getDockStateMethod(), GetDockStateRequest.DEFAULT_INSTANCE));
    ShadowBinder.setCallingUid(android.os.Process.myUid());
    call(DockStateRpc.getDockStateMethod(), GetDockStateRequest.DEFAULT_INSTANCE);
  }
}
