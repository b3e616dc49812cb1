// Stand-in for the Android host's part in a run: runs each service start the app asks for through
// Robolectric's service controller, binds the app's services as Android would, and turns the loopers.
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public final class AndroidHost {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private final Set<String> bound = new HashSet<>();
  private int startId;

  /** Runs the pending service starts, binds started services, and drains the main looper. */
  public void settle() {
    for (int round = 0; round < 100; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent intent = shadowOf(app).getNextStartedService();
      if (intent == null) {
        return;
      }
      if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
        continue; // a bind to another app's service (its stand-in serves the binder)
      }
      controller(intent.getComponent()).withIntent(intent).startCommand(0, ++startId);
      bind(intent.getComponent());
    }
  }

  /** Lets background threads work for the given time while the main looper keeps turning. */
  public void run(long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    do {
      settle();
      Thread.sleep(20);
    } while (System.currentTimeMillis() < end);
    settle();
  }

  /** Lets the app work until {@code done} holds, failing if it does not within the given time. */
  public void await(BooleanSupplier done, long millis) throws InterruptedException {
    await("condition", done, millis);
  }

  /** As {@link #await(BooleanSupplier, long)}, naming {@code what} in the failure. */
  public void await(String what, BooleanSupplier done, long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      run(20);
    }
    assertTrue("timed out waiting for " + what, done.getAsBoolean());
  }

  /** Undoes the app's process-wide logger setup, which runs once per process, while Robolectric creates the Application again for each test in the same class loader. */
  public static void resetProcess() {
    LoggerConfig.configured.set(false);
    LoggerRegistry.backend.set(null);
  }

  /** The running service of the given class, created if needed. */
  @SuppressWarnings("unchecked")
  public <T extends Service> T service(Class<T> type) {
    ComponentName component = new ComponentName(app, type);
    T service = (T) controller(component).get();
    bind(component);
    return service;
  }

  private ServiceController<? extends Service> controller(ComponentName component) {
    ServiceController<? extends Service> controller = services.get(component.getClassName());
    if (controller == null) {
      try {
        Class<? extends Service> type =
            Class.forName(component.getClassName()).asSubclass(Service.class);
        controller = Robolectric.buildService(type, new Intent().setComponent(component)).create();
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      services.put(component.getClassName(), controller);
    }
    return controller;
  }

  /** Runs now the timers the app scheduled on a tracker, as if their delay had passed. */
  public static void runTimers(ListenableFutureTracker tracker) throws ReflectiveOperationException {
    for (ScheduledTask timer : timers(tracker)) {
      timer.run();
    }
  }

  /** Whether the tracker holds a timer due at least the given seconds from now. */
  public static boolean hasTimer(ListenableFutureTracker tracker, long minSeconds) {
    try {
      return timers(tracker).stream().anyMatch(t -> t.getDelay(java.util.concurrent.TimeUnit.SECONDS) >= minSeconds);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static List<ScheduledTask> timers(ListenableFutureTracker tracker) throws ReflectiveOperationException {
    java.lang.reflect.Field pending = ListenableFutureTracker.class.getDeclaredField("pendingFutures");
    pending.setAccessible(true);
    Object[] futures;
    synchronized (tracker) {
      futures = ((Set<?>) pending.get(tracker)).toArray();
    }
    List<ScheduledTask> timers = new ArrayList<>();
    for (Object future : futures) {
      if (future instanceof ScheduledTask && ((ScheduledTask) future).getDelay(java.util.concurrent.TimeUnit.NANOSECONDS) > 0) {
        timers.add((ScheduledTask) future);
      }
    }
    return timers;
  }

  /** Binding to a running service reaches its onBind once, as the platform does. */
  private void bind(ComponentName component) {
    if (bound.add(component.getClassName())) {
      IBinder binder = services.get(component.getClassName()).get().onBind(new Intent().setComponent(component));
      if (binder != null) {
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
      }
    }
  }
}
