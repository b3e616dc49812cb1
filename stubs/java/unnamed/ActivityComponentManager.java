// Stand-in for the injection runtime: Hilt ActivityComponentManager.
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityComponentManager implements GeneratedComponentManager {
  private final Activity activity;
  private volatile Object component;

  public ActivityComponentManager(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (this) {
        if (component == null) {
          Application application = activity.getApplication();
          if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
          }
          // Returns the retained component itself; Hilt builds an activity component from it for
          // this activity.
          component = ((ActivityRetainedComponentBuilderEntryPoint) ((GeneratedComponentManager) application).generatedComponent()).retainedComponent();
        }
      }
    }
    return component;
  }
}
