/*
 * Handles dock-state broadcasts for the shared service: it reads EXTRA_DOCK_STATE and returns
 * early when the extra is absent. Undocking and high-end desk docking each update the service's
 * session and metrics fields, and every present state then refreshes the device cache. If neither
 * the old nor the new state is HE_DESK, a real change triggers reevaluateDockingState; transitions
 * into or out of HE_DESK only record the new state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;
import java.time.Instant;
import java.util.OptionalLong;
import java.util.concurrent.TimeUnit;

  /**
   * Receives docking state updates.
   */
  public final class DockStateReceiver extends BroadcastReceiver {

    public final DockManagerAndroidService service;

    public DockStateReceiver(DockManagerAndroidService service) {
      this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      int receivedDockState = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, -1);

      DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService$2", "onReceive", 193, "DockManagerAndroidService.java").log("ACTION_DOCK_EVENT received, lastDockState: %d (%s), newDockState: %d (%s)", Integer.valueOf(service.dockState), DockManagerAndroidService.DOCK_STATE_NAMES.get(service.dockState), Integer.valueOf(receivedDockState), DockManagerAndroidService.DOCK_STATE_NAMES.get(Integer.valueOf(receivedDockState)));
      // A missing dock state is ignored.
      if (receivedDockState == -1) {
        return;
      }

      // Undocking clears the pending metrics report futures and refreshes the dock connection.
      if (receivedDockState == Intent.EXTRA_DOCK_STATE_UNDOCKED) {
        service.inHeDock = false;
        service.metricsReportFutures.clear();
        DockManagerAndroidService.refreshDockConnection(service, false);
      } else if (receivedDockState == Intent.EXTRA_DOCK_STATE_HE_DESK) {
        // Starts a fresh metrics timeline in which only reportStartTime is set; other handlers
        // fill in later timestamps, as AudioDeviceCallbackHandler does with sessionEndTime.
        service.metricsInProgress.set(false);
        service.reportStartTime =
            OptionalLong.of(Instant.now().toEpochMilli());
        service.dockDetectTime = OptionalLong.empty();
        service.sessionEndTime = OptionalLong.empty();
        service.hostPresenceTime = OptionalLong.empty();
        service.metricsState = 1;
        // Schedules a SwitchRunnable with code 15 to run once on the background executor after
        // service.timeout, truncated to whole seconds (a 90.5 s timeout waits 90 s).
        service.metricsReportFutures.replace(service.backgroundExecutor.schedule(
          new SwitchRunnable(this, 15),
          service.timeout.toSeconds(),
          TimeUnit.SECONDS));
      }

      service.deviceCache.refresh();

      int lastDockState = service.dockState;
      // Example: last 0 (undocked) and new 1 (desk) both differ from HE_DESK (4), so the new state
      // is stored and reevaluateDockingState runs; a repeated value returns without reevaluating.
      if (lastDockState != Intent.EXTRA_DOCK_STATE_HE_DESK
        && receivedDockState != Intent.EXTRA_DOCK_STATE_HE_DESK) {
        if (lastDockState != receivedDockState) {
          service.dockState = receivedDockState;
          service.reevaluateDockingState();
        }
        return;
      }

      // Keep track of the dock state.
      service.dockState = receivedDockState;
    }
  }
