// Stand-in for the injection runtime: Hilt ServiceComponentManager.
package unnamed;

import android.app.Application;
import android.app.Service;

public final class ServiceComponentHolder {
  private final Service service;
  private Object component;

  public ServiceComponentHolder(Service service) {
    this.service = service;
  }

  public synchronized Object getComponent() {
    if (component == null) {
      Application application = service.getApplication();
      if (!(application instanceof cfm)) {
        throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
      }
      component = ((cff) ((cfm) application).a()).d().a();
    }
    return component;
  }
}
