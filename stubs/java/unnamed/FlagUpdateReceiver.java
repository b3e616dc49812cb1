// Stand-in for the Phenotype flags library: the receiver of com.google.android.gms.phenotype.UPDATE.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class FlagUpdateReceiver extends BroadcastReceiver {
  /** The extra naming the package whose flags changed; without it every package is updated. */
  static final String EXTRA_PACKAGE_NAME = "com.google.android.gms.phenotype.PACKAGE_NAME";

  public static final ConcurrentMap<CacheKey, FlagUpdateListener> listeners = new ConcurrentHashMap<>();
  public static volatile boolean registered;
  public static final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
    for (Map.Entry<CacheKey, FlagUpdateListener> e : listeners.entrySet()) {
      if (packageName == null || packageName.equals(e.getKey().packageName)) {
        e.getValue().run();
      }
    }
  }
}
