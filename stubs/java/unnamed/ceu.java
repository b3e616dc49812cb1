// Stand-in for the injection runtime: Hilt ActivityComponentManager.
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ceu implements cfm {
  private final Activity activity;
  private volatile Object component;

  public ceu(Activity activity) {
    this.activity = activity;
  }

  @Override
  public Object a() {
    if (component == null) {
      synchronized (this) {
        if (component == null) {
          Application application = activity.getApplication();
          if (!(application instanceof cfm)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
          }
          component = ((cew) ((cfm) application).a()).e();
        }
      }
    }
    return component;
  }
}
