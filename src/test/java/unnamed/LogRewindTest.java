package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Log rewind: the backend the Application installs keeps recent records; LogRewindManager keeps the last events. */
@RunWith(RobolectricTestRunner.class)
public final class LogRewindTest {
  private static final Logger LOG = Logger.forName("com/google/android/apps/nest/dockmanager/app/LogRewindTest");

  @After
  public void stop() {
    System.clearProperty("dockmanager.flag.LoggingFlags");
    AndroidHost.resetProcess();
  }

  /** The messages in the rewind ring, oldest first, once the backend's executor has added the last one logged. */
  private static List<String> ring(String last) throws InterruptedException {
    DockManagerComponent component = (DockManagerComponent) ((ComponentApplication) RuntimeEnvironment.getApplication()).a();
    LogRewindLoggerBackend backend = ReflectionHelpers.getField(component.settingsStore.b(), "target");
    List<String> messages = new ArrayList<>();
    for (int i = 0; i < 100 && (messages.isEmpty() || !messages.contains(last)); i++) {
      Thread.sleep(i == 0 ? 0 : 20);
      messages.clear();
      for (Object entry : ((java.util.ArrayDeque<?>) ReflectionHelpers.getField(backend, "recentRecords")).toArray()) {
        String s = entry.toString();
        messages.add(s.substring(s.indexOf(", message=") + 10, s.indexOf(", tag=")));
      }
    }
    return messages;
  }

  @Test
  public void configAndAboveReachRing() throws Exception {
    LOG.atFine().log("fine record");
    LOG.at(Level.CONFIG).log("config record");
    LOG.atWarning().log("warning %d", 7);
    List<String> ring = ring("warning 7");
    assertTrue(ring.contains("config record"));
    assertTrue(ring.contains("warning 7"));
    assertFalse(ring.contains("fine record"));
  }

  @Test
  public void ringKeepsLast40() throws Exception {
    for (int i = 0; i < 45; i++) {
      LOG.atInfo().log("record %d", i);
    }
    List<String> ring = ring("record 44");
    assertEquals(40, ring.size());
    assertFalse(ring.contains("record 4"));
    assertTrue(ring.contains("record 5"));
  }

  @Test
  public void loggingFlagOff_nothingKept() throws Exception {
    System.setProperty("dockmanager.flag.LoggingFlags", "false");
    LOG.atSevere().log("severe record");
    System.clearProperty("dockmanager.flag.LoggingFlags");
    LOG.atSevere().log("after");
    assertFalse(ring("after").contains("severe record"));
  }

  @Test
  public void managerKeepsLast10Events() throws Exception {
    AndroidHost host = new AndroidHost();
    host.run(100);
    LogRewindManager manager = host.service(DockManagerAndroidService.class).logRewindManager;
    for (int i = 0; i < 12; i++) {
      manager.addLog("Dock", "event " + i);
    }
    ShadowLog.clear();
    manager.printLogs();
    String history = "";
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (item.msg.startsWith("History logs:")) {
        history = item.msg;
      }
    }
    assertEquals(11, history.split("\n").length);
    assertFalse(history.contains("Dock: event 1\n"));
    assertTrue(history.contains("Dock: event 2\n"));
    assertTrue(history.endsWith("Dock: event 11"));
  }
}
