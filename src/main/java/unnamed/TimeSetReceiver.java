/*
 * On a system time-set broadcast, logs the event and tells the service's current activeSession, if
 * there is one, that the clock changed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

  public final class TimeSetReceiver extends BroadcastReceiver {

    final DockManagerAndroidService service;

    public TimeSetReceiver(DockManagerAndroidService service) {
      this.service = service;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
      DockManagerAndroidService.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService$3", "onReceive", 244, "DockManagerAndroidService.java").log("ACTION_TIME_SET received");
      // Reading activeSession once into a local makes the null check and the call use the same
      // object, even if the field is replaced in between.
      DeviceConnectionManager currentSession = service.activeSession;
      if (currentSession != null) {
        currentSession.onTimeChanged();
      }
    }
  }
