// Stand-in for the injection runtime: Hilt ServiceComponentManager.
package unnamed;

import android.app.Application;
import android.app.Service;

public final class ServiceComponentManager {
  private final Service service;
  private Object component;

  public ServiceComponentManager(Service service) {
    this.service = service;
  }

  public synchronized Object generatedComponent() {
    if (component == null) {
      Application application = service.getApplication();
      if (!(application instanceof GeneratedComponentManager)) {
        throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
      }
      // Hilt hands the service to the builder before build, but this stub builds without it.
      component = ((ServiceComponentBuilderEntryPoint) ((GeneratedComponentManager) application).generatedComponent()).serviceComponentBuilder().build();
    }
    return component;
  }
}
