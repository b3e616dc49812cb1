/*
 * Checks two log histories. The first is the recent-records ring of the logging backend that the
 * Application installs; the second is the event history of LogRewindManager. Records go in through
 * a GoogleLogger. ring() takes the backend out of the app's generated component by reflection and
 * reads recentRecords on the backend's own executor. The manager's history is read back from the
 * message that printLogs writes to the Android log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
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
  private static final GoogleLogger LOG = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/LogRewindTest");

  @After
  public void stop() {
    // Clears the flag property and the process state so that a disabled flag or a filled ring does
    // not carry into the next test.
    System.clearProperty("dockmanager.flag.LoggingFlags");
    AndroidHost.resetProcess();
  }

  /** The messages in the rewind ring, oldest first, read on the backend's executor after the records logged before. */
  private static List<String> ring() throws Exception {
    DockManagerComponent component = (DockManagerComponent) ((ComponentApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    // The handle provider's object wraps the backend in its target field.
    LogRewindLoggerBackend backend = ReflectionHelpers.getField(component.logRewindHandleProvider.get(), "target");
    ExecutorService executor = ReflectionHelpers.getField(backend, "executor");
    // submit followed by get blocks, for at most 10 s, until the executor has run the read behind
    // any work already queued.
    return executor.submit(() -> {
      List<String> messages = new ArrayList<>();
      for (Object entry : (Iterable<?>) ReflectionHelpers.getField(backend, "recentRecords")) {
        String s = entry.toString();
        // Cuts the message out of each record's toString, between ", message=" (10 characters,
        // hence the + 10) and ", tag="; this depends on that string layout.
        messages.add(s.substring(s.indexOf(", message=") + 10, s.indexOf(", tag=")));
      }
      return messages;
    }).get(10, TimeUnit.SECONDS);
  }

  @Test
  public void configAndAboveReachRing() throws Exception {
    // A FINE record is below the CONFIG level and must stay out of the ring.
    LOG.atFine().log("fine record");
    LOG.at(Level.CONFIG).log("config record");
    LOG.atWarning().log("warning %d", 7);
    List<String> ring = ring();
    assertTrue(ring.contains("config record"));
    assertTrue(ring.contains("warning 7"));
    assertFalse(ring.contains("fine record"));
  }

  @Test
  public void ringKeepsLast40() throws Exception {
    // 45 records into a ring of 40 leave records 5 to 44. List.contains matches whole strings, so
    // "record 4" is not matched by "record 44".
    for (int i = 0; i < 45; i++) {
      LOG.atInfo().log("record %d", i);
    }
    List<String> ring = ring();
    assertEquals(40, ring.size());
    assertEquals("record 44", ring.get(39));
    assertFalse(ring.contains("record 4"));
    assertTrue(ring.contains("record 5"));
  }

  @Test
  public void loggingFlagOff_nothingKept() throws Exception {
    // The record logged while the flag is false must not be kept. Logging "after" once the flag is
    // cleared gives the ring something to record after it.
    System.setProperty("dockmanager.flag.LoggingFlags", "false");
    LOG.atSevere().log("severe record");
    System.clearProperty("dockmanager.flag.LoggingFlags");
    LOG.atSevere().log("after");
    assertFalse(ring().contains("severe record"));
  }

  @Test
  public void managerKeepsLast10Events() throws Exception {
    AndroidHost host = new AndroidHost();
    // Advancing the host lets the service start so its logRewindManager exists.
    host.run(100);
    LogRewindManager manager = host.service(DockManagerAndroidService.class).logRewindManager;
    // Twelve events go in; a history of ten keeps events 2 to 11.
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
    // Eleven lines: the "History logs:" line and the ten kept events.
    assertEquals(11, history.split("\n").length);
    // The trailing newline keeps "event 1" from matching inside "event 10" or "event 11"; event 11
    // is last, so it is checked with endsWith instead.
    assertFalse(history.contains("Dock: event 1\n"));
    assertTrue(history.contains("Dock: event 2\n"));
    assertTrue(history.endsWith("Dock: event 11"));
  }
}
