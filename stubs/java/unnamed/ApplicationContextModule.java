// Stand-in for the injection runtime: Hilt ApplicationContextModule (holds the application context).
package unnamed;

import android.content.Context;

public final class ApplicationContextModule {
  public final Context applicationContext;

  public ApplicationContextModule(Context applicationContext) {
    this.applicationContext = applicationContext;
  }
}
