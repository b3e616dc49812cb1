/*
 * Robolectric tests of the request relay between a non-system user's service instance and the
 * system user's. relay plays user 10 and then the system user in the same process, each with its
 * own AndroidHost and service, and moves each ACTION_GRPC_CALL broadcast by hand: it takes the
 * registered receiver off Robolectric's delivery, reads the broadcast sent to the other user
 * through a parcel round trip, and passes it to that user's receiver. The client's future on user
 * 10 completes only when the system user's reply has gone back the same way. stop restores the
 * real uid and resets the process.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The non-system-user proxy. Robolectric runs one user and hands a broadcast to every receiver
 * whatever its user, and its system-user setting is process-wide. So each test plays user 10 and
 * the system user in turn, with one service instance each, and hands every ACTION_GRPC_CALL the
 * app sends (after a parcel round trip, checking the user it was sent to) to the receiver of the
 * instance that plays that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbDeviceIdStandIn.class)
public final class DockProxyTest {
  /**
   * The non-system user this test plays; its numeric id also sets the uid in playSystemUser.
   */
  private static final UserHandle USER_10 = UserHandle.of(10);
  private final Application app = RuntimeEnvironment.getApplication();
  private final int uid = Process.myUid();
  private ManagedChannel channel;
  private DockStandIn dock;

  @After
  public void stop() {
    if (channel != null) {
      channel.shutdownNow();
    }
    if (dock != null) {
      dock.detach();
    }
    // The uid is process-wide in Robolectric, so it is restored before the next test.
    ShadowProcess.setUid(uid);
    AndroidHost.resetProcess();
  }

  /**
   * Both the UserManager flag and the uid are switched, since the service may check either. The
   * uid follows Android's userId * 100000 + appId rule: for uid 10057, user 10 gets 10 * 100000 +
   * 57 = 1000057.
   */
  private void playSystemUser(boolean system) {
    shadowOf(app.getSystemService(UserManager.class)).setIsSystemUser(system);
    ShadowProcess.setUid(system ? uid : 10 * 100000 + uid % 100000);
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    // Polls for up to 10 s, idling the main looper each time so posted work runs, and fails with a
    // message if the condition is still false.
    for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue("condition not reached in time", condition.getAsBoolean());
  }

  /** The instance's receiver, taken off Robolectric's user-blind delivery. */
  private BroadcastReceiver takeReceiver() {
    // Exactly one receiver is expected, the one the current instance registered; unregistering it
    // means the next instance's receiver is the only one found.
    List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent("ACTION_GRPC_CALL"));
    assertEquals(1, receivers.size());
    app.unregisterReceiver(receivers.get(0));
    return receivers.get(0);
  }

  /** The ACTION_GRPC_CALL sent to the user, as the other user's process reads it. */
  private Intent sentTo(UserHandle user) throws InterruptedException {
    // The list is read again after the await, so intents sent after this call are still seen; the
    // first one is removed so a later call finds the next.
    List<Intent> sent = shadowOf(app).getBroadcastIntentsForUser(user);
    await(() -> !sent.isEmpty());
    Intent intent = sent.remove(0);
    assertEquals("ACTION_GRPC_CALL", intent.getAction());
    assertEquals(app.getPackageName(), intent.getPackage());
    // Writing and reading a parcel gives back an Intent as another process would get it, so extras
    // that do not survive parcelling fail here.
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent read = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    // Without the app's class loader, extras holding the app's own classes could not be
    // unparcelled when read.
    read.setExtrasClassLoader(getClass().getClassLoader());
    return read;
  }

  /**
   * A bound client's call on user 10, relayed to the system user's instance and back. With a
   * {@link #dock}, that instance docks it first, and the dock's id then changes from the cached one.
   */
  private Object relay(MethodDescriptor method, Object request) throws Exception {
    ShadowLog.stream = System.out;
    playSystemUser(false);
    AndroidHost user10 = new AndroidHost();
    // Created before the system user's instance, so takeReceiver below finds only this receiver.
    user10.run(100); // the application's own start of the service
    DockManagerAndroidService proxySide = user10.service(DockManagerAndroidService.class);
    assertTrue(proxySide.dockController instanceof DockManagerGrpcProxy);
    // Replacing the context makes this instance act as user 10; the reply is later delivered with
    // the same context.
    proxySide.context = app.createContextAsUser(USER_10, 0);
    BroadcastReceiver proxyReceiver = takeReceiver();
    channel = new BinderChannelBuilder(AndroidComponentAddress.forComponent(new ComponentName(app, DockManagerAndroidService.class)), app, new ChannelSecurityPolicy()).managedChannelImplBuilder.build();
    ListenableFuture future = ClientCalls.futureUnaryCall(channel.newCall(method, CallOptions.DEFAULT), request);
    // The client's call must have reached the proxy and been sent on to the system user before
    // that user's instance is built.
    Intent call = sentTo(UserHandle.SYSTEM);

    playSystemUser(true);
    AndroidHost admin = new AndroidHost();
    DockManagerAndroidService adminSide = admin.service(DockManagerAndroidService.class);
    assertTrue(adminSide.dockController instanceof DockManagerGrpcImpl);
    // Only tests that set dock have the admin side dock it first. Changing the id after
    // DOCKED_READY makes a live read differ from the id cached while docking.
    if (dock != null) {
      dock.plugIn();
      admin.await(() -> ((DockManagerGrpcImpl) adminSide.dockController).dockState == DockingState.DOCKED_READY, 15_000);
      dock.hgsId = "hgs-live";
    }
    // The admin instance registered its receiver on creation; the intent must come back with a
    // reply addressed to user 10.
    takeReceiver().onReceive(app, call);
    Intent reply = sentTo(USER_10);

    playSystemUser(false);
    // The test switches back to user 10 before the proxy reads the reply, which completes the
    // client's future.
    proxyReceiver.onReceive(proxySide.context, reply);
    await(future::isDone);
    return future.get();
  }

  @Test
  public void getDockState_onUser10_answeredBySystemUserInstance() throws Exception {
    DockStateResponse response = (DockStateResponse) relay(DockStateRpc.getDockStateMethod(), GetDockStateRequest.DEFAULT_INSTANCE);
    assertEquals(DockingState.UNDOCKED.getNumber(), response.state.connectionState);
    // Undocked, the system user reports DOCK_UNKNOWN authenticity.
    assertEquals(DockStatus.DOCK_UNKNOWN.getNumber(), response.state.authenticity);
  }

  @Test
  public void getHgsIdCache_onUser10_answeredFromTheSystemUsersCache() throws Exception {
    dock = new DockStandIn();
    dock.hgsId = "hgs-cached";
    SetMetricsOptInResponse response = (SetMetricsOptInResponse) relay(DockStateRpc.getHgsIdCacheMethod(), GetHgsIdCacheRequest.DEFAULT_INSTANCE);
    // The value read at docking, "hgs-cached", is answered, not the later "hgs-live".
    assertEquals("hgs-cached", response.hgsId);
    assertEquals(1, dock.count("catalog-2")); // only initialisation's own request
  }

  @Test
  public void dockCalls_systemUserUndocked_failTheProxiedCall() {
    // Each assertThrows runs a full relay with its own hosts, with no dock on the system side.
    ExecutionException e = assertThrows(ExecutionException.class,
        () -> relay(DockStateRpc.linkDeviceMethod(), LinkDeviceRequest.DEFAULT_INSTANCE));
    assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof StatusRuntimeException);
    e = assertThrows(ExecutionException.class, // nothing cached
        () -> relay(DockStateRpc.getHgsIdCacheMethod(), GetHgsIdCacheRequest.DEFAULT_INSTANCE));
    assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof StatusRuntimeException);
  }

  @Test
  public void eachSideRefusesTheOthersWork() {
    // A proxy built without the user switch: it refuses to run a call itself, while queueing one
    // whose reply nobody waits for returns quietly.
    DockManagerGrpcProxy proxy = new DockManagerGrpcProxy();
    GrpcProxyParam request = GrpcProxyParam.create(GetDockStateRequest.DEFAULT_INSTANCE, GrpcRequestType.GET_DOCK_STATE, "u1", USER_10);
    assertEquals("Non-admin user should not call this!",
        assertThrows(UnsupportedOperationException.class, () -> proxy.runCall(request)).getMessage());
    proxy.queueCall(request); // a reply nobody waits for is dropped

    // The admin side refuses the opposite step, and a dispatch addressed to the app's own user is
    // rejected with IllegalArgumentException.
    playSystemUser(true);
    DockManagerAndroidService admin = new AndroidHost().service(DockManagerAndroidService.class);
    assertEquals("Admin user should not call this!",
        assertThrows(UnsupportedOperationException.class, () -> admin.dockController.queueCall(request)).getMessage());
    GrpcProxyParam toSelf = GrpcProxyParam.create(GetDockStateRequest.DEFAULT_INSTANCE, GrpcRequestType.GET_DOCK_STATE, "u2", app.getUser());
    assertEquals("Can't send ACTION_GRPC_CALL to self!",
        assertThrows(IllegalArgumentException.class, () -> new DispatchCallback(admin, 10).accept(toSelf)).getMessage());
  }
}
