package unnamed;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

/** What OtaTest and DockUploadTest share: the HTTP stand-in, a dock to attach and a binder channel to close. */
public abstract class DockHttpBase {
  final AndroidHost host = new AndroidHost();
  HttpStandIn http;
  DockStandIn dock;
  ManagedChannel channel;

  @Before
  public void start() throws Exception {
    ShadowLog.stream = System.out;
    http = HttpStandIn.start();
    host.run(200);
  }

  @After
  public void stop() {
    if (channel != null) {
      channel.shutdownNow();
    }
    if (dock != null) {
      dock.detach();
      host.settle();
    }
    http.stop();
    AndroidHost.resetProcess();
  }

  /** Attaches the dock and waits for its session with the update manager. */
  DeviceConnectionManager docked() throws InterruptedException {
    dock = DockStandIn.attach();
    DockManagerAndroidService service = host.service(DockManagerAndroidService.class);
    host.await(() -> service.activeSession != null && service.activeSession.otaUpdater != null, 30_000);
    return service.activeSession;
  }
}
