// Stand-in for the injection runtime: Hilt ApplicationContextModule (holds the application context).
package unnamed;

import android.content.Context;

public final class ConfigCacheHolder {
  public final Context instance;

  public ConfigCacheHolder(Context instance) {
    this.instance = instance;
  }
}
