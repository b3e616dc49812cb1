/*
 * A ServiceConnection that only writes an info log naming the component when the binding connects
 * or disconnects. It keeps no reference to the IBinder, so code that binds with it gets no
 * interface to the bound service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

public final class ServiceConnectionLogger implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
      DockManagerAndroidService.LOG.atInfo()
          .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService$1", "onServiceConnected", 173, "DockManagerAndroidService.java")
          .log("Service connected: %s", className);
    }

    /**
     * Android calls this when the bound process goes away; the binding itself stays registered.
     */
    @Override
    public final void onServiceDisconnected(ComponentName className) {
      DockManagerAndroidService.LOG.atInfo()
          .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerAndroidService$1", "onServiceDisconnected", 178, "DockManagerAndroidService.java")
          .log("Service disconnected: %s", className);
    }
}
